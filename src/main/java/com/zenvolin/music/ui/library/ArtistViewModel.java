/*
 * Backs one artist row: the name, a click that opens the artist screen with the artist's id, and a
 * menu whose items act on all the artist's songs.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Artist;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.library.artist.ArtistActivity;

/**
 * One artist row.
 */
public class ArtistViewModel extends BaseObservable {
    private final Context mContext;
    private final Artist mArtist;

    public ArtistViewModel(Context context, Artist artist) {
        mContext = context;
        mArtist = artist;
    }

    public String getName() {
        return mArtist.name;
    }

    public View.OnClickListener onClickArtist() {
        return v -> BaseLibraryActivity.start(v.getContext(), ArtistActivity.class, mArtist.id);
    }

    public View.OnClickListener onClickMenu() {
        // An artist has no single album, so 0 goes in the album id slot; the songs are looked up
        // from the store when the menu is clicked.
        return v -> MenuActions.show(v, R.menu.collection_menu,
                MusicStore.get(mContext).getArtistSongs(mArtist.id), 0, mArtist.id);
    }
}
