/*
 * Makes a playlist song row whose click starts the queue at the song's present place in the shared
 * list, not at the position it was built with.
 */
package com.zenvolin.music.ui.library.playlist;

import android.content.Context;
import android.view.View;

import com.zenvolin.music.model.Song;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.library.SongViewModel;

import java.util.List;

/**
 * One song row of a playlist screen. The rows share the playlist's song list, so a click plays
 * from the row's place in it even after the rows were reordered.
 */
public class PlaylistSongViewModel extends SongViewModel {

    public PlaylistSongViewModel(Context context, List<Song> songs, int position) {
        super(context, songs, position);
    }

    @Override
    public View.OnClickListener onClickSong() {
        // indexOf returns the first element equal to mSong, so a song that appears twice in the
        // playlist starts the queue at its first place.
        return v -> PlayerController.get(mContext).setQueue(mSongs, mSongs.indexOf(mSong));
    }
}
