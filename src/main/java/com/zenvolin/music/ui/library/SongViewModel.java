/*
 * Backs one song row from a shared song list and a position in it. A click makes the whole list
 * the player's queue, starting at this song, while the menu acts on this song alone and carries
 * its album and artist ids. The now-playing indicator is computed from the player on every read,
 * so it redraws when BindingRowAdapter notifies nowPlayingIndicatorVisibility.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.jaypatel.music.R;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.player.PlayerController;

import java.util.Collections;
import java.util.List;

/**
 * One song row of a list: a click plays the list from this song.
 */
public class SongViewModel extends BaseObservable {
    protected final Context mContext;
    protected final List<Song> mSongs;
    protected final int mPosition;
    protected final Song mSong;

    public SongViewModel(Context context, List<Song> songs, int position) {
        mContext = context;
        mSongs = songs;
        mPosition = position;
        // A position outside the list throws IndexOutOfBoundsException here.
        mSong = songs.get(position);
    }

    public String getTitle() {
        return mSong.title;
    }

    public String getDetail() {
        return mSong.artist + " – " + mSong.album;
    }

    public int getNowPlayingIndicatorVisibility() {
        Song playing = PlayerController.get(mContext).getNowPlaying();
        // Songs are compared by id, so a matching song from another list also shows the indicator;
        // when nothing is playing it is hidden.
        return playing != null && playing.id == mSong.id ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener onClickSong() {
        return v -> PlayerController.get(mContext).setQueue(mSongs, mPosition);
    }

    public View.OnClickListener onClickMenu() {
        return v -> MenuActions.show(v, R.menu.song_menu, Collections.singletonList(mSong),
                mSong.albumId, mSong.artistId);
    }
}
