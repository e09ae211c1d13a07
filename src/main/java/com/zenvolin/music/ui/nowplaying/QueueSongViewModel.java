/*
 * Binds one queue row: the title, artist and album text, a now-playing marker, and click actions
 * that change to this song or remove it from the queue. It keeps no index of its own. Each use
 * searches the shared row list for the row that holds this view model, compared by identity, and
 * passes that index to the player.
 */
package com.zenvolin.music.ui.nowplaying;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;
import android.widget.PopupMenu;

import com.jaypatel.music.R;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.BindingRowAdapter.Row;

import java.util.List;

/**
 * One entry of the queue. Its place is looked up in the queue's rows, so it stays right while the
 * rows are dragged around.
 */
public class QueueSongViewModel extends BaseObservable {
    private final Context mContext;
    private final List<Row> mRows;
    private final Song mSong;

    public QueueSongViewModel(Context context, List<Row> rows, Song song) {
        mContext = context;
        mRows = rows;
        mSong = song;
    }

    private int index() {
        for (int i = 0; i < mRows.size(); i++) {
            // Compares by identity, so two entries of the same song each find their own row.
            if (mRows.get(i).viewModel == this) {
                return i;
            }
        }
        // Returns -1 if the row is no longer in the list.
        return -1;
    }

    public String getTitle() {
        return mSong.title;
    }

    public String getDetail() {
        return mSong.artist + " – " + mSong.album;
    }

    public int getNowPlayingIndicatorVisibility() {
        // Compares this row's current place, not its place when it was created, with the player's
        // queue index.
        return index() == PlayerController.get(mContext).getQueueIndex() ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener onClickSong() {
        return v -> PlayerController.get(mContext).changeSong(index());
    }

    public View.OnClickListener onClickMenu() {
        return v -> {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.inflate(R.menu.queue_menu);
            popup.setOnMenuItemClickListener(item -> {
                // Any item in the menu removes this entry, because the chosen item is not checked.
                PlayerController.get(mContext).removeFromQueue(index());
                return true;
            });
            popup.show();
        };
    }
}
