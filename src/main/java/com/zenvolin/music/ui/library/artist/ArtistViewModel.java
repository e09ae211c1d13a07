/*
 * Builds the artist screen from the music store: the artist's name, album rows followed by song
 * rows, and a hero image taken from the first album's art. The artist and the album list are kept
 * from construction, so getTitle and getHeroImage reuse them without asking the store again.
 */
package com.zenvolin.music.ui.library.artist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Album;
import com.zenvolin.music.model.Artist;
import com.zenvolin.music.ui.BindingRowAdapter.Row;
import com.zenvolin.music.ui.ListViewModel;
import com.zenvolin.music.ui.library.Rows;
import com.zenvolin.music.ui.library.album.AlbumViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The artist screen: the art of the artist's first album as the hero image, then the artist's
 * albums and songs.
 */
public class ArtistViewModel extends ListViewModel {
    private final Artist mArtist;
    private final List<Album> mAlbums;

    public ArtistViewModel(Context context, long artistId) {
        super(context);
        MusicStore store = MusicStore.get(context);
        mArtist = store.findArtist(artistId);
        // The album list is kept, not just turned into rows, because getHeroImage picks its first
        // entry later.
        mAlbums = store.getArtistAlbums(artistId);
        List<Row> rows = new ArrayList<>();
        // Albums are appended before songs, so all album rows come first in the shared row list.
        Rows.albums(context, mAlbums, rows);
        Rows.songs(context, store.getArtistSongs(artistId), rows);
        setRows(rows);
    }

    public String getTitle() {
        return mArtist.name;
    }

    public RequestBuilder<Drawable> getHeroImage() {
        // An artist with no albums gets a null request instead of art; the binding has to cope
        // with null.
        return mAlbums.isEmpty() ? null : AlbumViewModel.art(mContext, mAlbums.get(0).id);
    }

    /**
     * As on the album screen, the hero height equals the display width in pixels.
     */
    public int getHeroImageHeight() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
