/*
 * Drives the playlist screen from the playlist store: reload reads the playlist and its songs and
 * builds one drag-row per song. Each row's view model holds the same mSongs list object, so moves
 * and removals done here are seen by every row's click handler. The touch callback turns drags and
 * swipes into moveSong and removeSong, which change the song list and the rows by the same index,
 * tell the adapter, then write the change to the store.
 */
package com.zenvolin.music.ui.library.playlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jaypatel.music.R;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.AutoPlaylist;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.ui.BindingRowAdapter.Row;
import com.zenvolin.music.ui.ListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist screen: its songs, which a plain playlist lets the user reorder and remove.
 */
public class PlaylistViewModel extends ListViewModel {
    private final PlaylistStore mStore;
    private final long mPlaylistId;
    private Playlist mPlaylist;
    /**
     * Final and changed only in place, because every PlaylistSongViewModel holds this very list.
     */
    private final List<Song> mSongs = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();

    public PlaylistViewModel(Context context, long playlistId) {
        super(context);
        mStore = PlaylistStore.get(context);
        mPlaylistId = playlistId;
        reload();
    }

    /** Reads the playlist and its songs again. */
    public void reload() {
        mPlaylist = mStore.findPlaylist(mPlaylistId);
        // Cleared and refilled rather than replaced, so the list object the rows share stays the
        // same.
        mSongs.clear();
        mSongs.addAll(mStore.getSongs(mPlaylist));
        mRows.clear();
        for (int i = 0; i < mSongs.size(); i++) {
            // Each row gets its index at build time; clicks later find the song again by value.
            mRows.add(new Row(R.layout.instance_song_drag, new PlaylistSongViewModel(mContext, mSongs, i)));
        }
        setRows(mRows);
    }

    public Playlist getPlaylist() {
        return mPlaylist;
    }

    public String getTitle() {
        return mPlaylist.name;
    }

    /** Only a plain playlist's songs can be moved and removed by hand. */
    public boolean isEditable() {
        return !(mPlaylist instanceof AutoPlaylist);
    }

    public void moveSong(int from, int to) {
        // Removing and reinserting at the target index moves one element: [A, B, C] with from 0,
        // to 2 becomes [B, C] and then [B, C, A]. The rows get the same move, so row i always
        // shows song i.
        mSongs.add(to, mSongs.remove(from));
        mRows.add(to, mRows.remove(from));
        mAdapter.notifyItemMoved(from, to);
        // The store gets the same indices after the lists have changed.
        mStore.moveSong(mPlaylist, from, to);
    }

    public void removeSong(int position) {
        // The song, its row and the stored entry are all dropped by the same position, keeping the
        // three aligned.
        mSongs.remove(position);
        mRows.remove(position);
        mAdapter.notifyItemRemoved(position);
        mStore.removeSong(mPlaylist, position);
    }

    /**
     * Dragging a row moves its song; swiping it away removes the song. Drags start from the
     * row's handle, not from a long press.
     */
    public ItemTouchHelper.Callback getTouchCallback() {
        // Up and down are the drag directions; left and right are the swipe directions.
        return new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                moveSong(from.getAdapterPosition(), to.getAdapterPosition());
                // Returning true tells ItemTouchHelper the move was done, so it goes on tracking
                // the drag.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                removeSong(holder.getAdapterPosition());
            }
        };
    }
}
