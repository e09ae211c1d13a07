/*
 * Builds the album screen from the music store: the album's name, its songs as list rows, and its
 * art as the hero image. The constructor looks the album up once and keeps it, turns the album's
 * songs into rows through Rows.songs, and hands them to setRows; the getters then read only the
 * kept album and the context. The static art request is shared so other screens load album art the
 * same way.
 */
package com.zenvolin.music.ui.library.album;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Album;
import com.zenvolin.music.ui.BindingRowAdapter.Row;
import com.zenvolin.music.ui.ListViewModel;
import com.zenvolin.music.ui.library.Rows;

import java.util.ArrayList;
import java.util.List;

/**
 * The album screen: its art as the hero image and its songs in track order.
 */
public class AlbumViewModel extends ListViewModel {
    private final Album mAlbum;

    public AlbumViewModel(Context context, long albumId) {
        super(context);
        MusicStore store = MusicStore.get(context);
        mAlbum = store.findAlbum(albumId);
        List<Row> rows = new ArrayList<>();
        Rows.songs(context, store.getAlbumSongs(albumId), rows);
        setRows(rows);
    }

    /**
     * The album art as a Glide request, with the default art until and unless it loads.
     */
    public static RequestBuilder<Drawable> art(Context context, long albumId) {
        // The same drawable serves as placeholder and as error image, so the default art shows
        // while loading and stays if the URI gives nothing.
        return Glide.with(context).load(MusicStore.getAlbumArtUri(albumId))
                .apply(RequestOptions.placeholderOf(R.drawable.default_art).error(R.drawable.default_art));
    }

    public String getTitle() {
        return mAlbum.name;
    }

    public RequestBuilder<Drawable> getHeroImage() {
        return art(mContext, mAlbum.id);
    }

    /**
     * The display width is used as the height, so the hero image area is as tall as the screen is
     * wide.
     */
    public int getHeroImageHeight() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
