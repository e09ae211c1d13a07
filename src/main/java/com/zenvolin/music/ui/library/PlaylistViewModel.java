/*
 * Backs one playlist row: its name, an indicator visible only for AutoPlaylist instances, a click
 * that opens the playlist screen by id, and a menu whose items act on the songs the PlaylistStore
 * returns for the playlist.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.jaypatel.music.R;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.AutoPlaylist;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.library.playlist.PlaylistActivity;

/**
 * One playlist row; auto playlists show their indicator.
 */
public class PlaylistViewModel extends BaseObservable {
    private final Context mContext;
    private final Playlist mPlaylist;

    public PlaylistViewModel(Context context, Playlist playlist) {
        mContext = context;
        mPlaylist = playlist;
    }

    public String getName() {
        return mPlaylist.name;
    }

    public int getSmartIndicatorVisibility() {
        // GONE rather than INVISIBLE, so on plain playlists the indicator takes no space in the
        // layout.
        return mPlaylist instanceof AutoPlaylist ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener onClickPlaylist() {
        return v -> BaseLibraryActivity.start(v.getContext(), PlaylistActivity.class, mPlaylist.id);
    }

    public View.OnClickListener onClickMenu() {
        // The songs are fetched from the store when the menu is clicked; both ids are 0 because a
        // playlist has no single album or artist.
        return v -> MenuActions.show(v, R.menu.collection_menu,
                PlaylistStore.get(mContext).getSongs(mPlaylist), 0, 0);
    }
}
