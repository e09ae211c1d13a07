/*
 * Builds the now-playing screen and keeps its queue list and sleep-timer readout in step with the
 * player. onCreateView creates two view models that each listen to the player on their own, then
 * registers the fragment as a listener and syncs once; onDestroyView undoes all of this. The queue
 * is held as two parallel lists, songs and rows, kept in the same order. A drag reorders both and
 * tells the player, and a player change rebuilds both only when the queue differs. The sleep timer
 * redraws once a second through a main-thread handler.
 */
package com.zenvolin.music.ui.nowplaying;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.R;
import com.zenvolin.music.databinding.FragmentNowPlayingBinding;
import com.zenvolin.music.databinding.ViewNowPlayingControlPanelBinding;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.BindingRowAdapter;
import com.zenvolin.music.ui.BindingRowAdapter.Row;
import com.zenvolin.music.ui.DragHandles;

import java.util.ArrayList;
import java.util.List;

/**
 * Now playing: the art, the control panel, the queue and the sleep timer.
 */
public class NowPlayingFragment extends Fragment implements PlayerController.Listener {
    /**
     * Main-thread handler for the sleep timer's once-a-second redraws.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BindingRowAdapter mQueueAdapter = new BindingRowAdapter();
    /**
     * The rows shown in the queue list, in queue order. Each row's view model finds its own place
     * by searching this same list.
     */
    private final List<Row> mQueueRows = new ArrayList<>();
    /**
     * A copy of the player's queue as last shown, used to tell whether the queue really changed.
     */
    private final List<Song> mQueueSongs = new ArrayList<>();
    private PlayerController mPlayer;
    private FragmentNowPlayingBinding mBinding;
    private NowPlayingArtworkViewModel mArtworkViewModel;
    private NowPlayingControllerViewModel mControllerViewModel;
    /**
     * Kept as one shared instance so that removeCallbacks can find and cancel it.
     */
    private final Runnable mSleepTimerTick = this::showSleepTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPlayer = PlayerController.get(getContext());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, container, false);
        mArtworkViewModel = new NowPlayingArtworkViewModel(getContext());
        mBinding.setArtworkViewModel(mArtworkViewModel);

        ViewNowPlayingControlPanelBinding panel = ViewNowPlayingControlPanelBinding.inflate(inflater,
                mBinding.getRoot().findViewById(R.id.now_playing_control_panel_container), true);
        mControllerViewModel = new NowPlayingControllerViewModel(getContext());
        panel.setViewModel(mControllerViewModel);

        mBinding.nowPlayingToolbar.inflateMenu(R.menu.now_playing_toolbar_menu);
        mBinding.nowPlayingToolbar.setOnMenuItemClickListener(item -> {
            showSleepTimerDialog();
            return true;
        });

        RecyclerView queue = mBinding.getRoot().findViewById(R.id.now_playing_queue);
        queue.setLayoutManager(new LinearLayoutManager(getContext()));
        queue.setAdapter(mQueueAdapter);
        // Allows only up and down drags and no swipe directions, so onSwiped is never reached.
        DragHandles.attach(queue, new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long press is off, so drags start only through DragHandles.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Each step of a drag moves a row by one place, so a long drag calls this many
                // times with neighboring positions.
                moveQueueItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        });

        mPlayer.addListener(this);
        // Fills the queue and timer from the player's current state right away.
        onPlayerChanged();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPlayer.removeListener(this);
        // Stops the timer tick, so it no longer redraws a view that is gone.
        mHandler.removeCallbacks(mSleepTimerTick);
        // The view models hold player listeners and handlers of their own, and remove them here.
        mArtworkViewModel.onDestroy();
        mControllerViewModel.onDestroy();
    }

    /** Moves a queue row and the queue entry with it; the current song keeps playing. */
    void moveQueueItem(int from, int to) {
        // Removes first, then inserts: moving 2 to 4 puts the item at 4 and shifts items 3 and 4
        // up by one. Both lists move the same way, so they stay aligned.
        mQueueRows.add(to, mQueueRows.remove(from));
        mQueueSongs.add(to, mQueueSongs.remove(from));
        mQueueAdapter.notifyItemMoved(from, to);
        // The player is told last. If its reordered queue then matches mQueueSongs, a later
        // onPlayerChanged finds them equal and leaves the rows alone.
        mPlayer.moveQueueItem(from, to);
    }

    @Override
    public void onPlayerChanged() {
        // List equality compares the songs in order using their equals. An unchanged queue skips
        // the rebuild, so other player changes don't reset the list.
        if (!mQueueSongs.equals(mPlayer.getQueue())) {
            mQueueSongs.clear();
            mQueueSongs.addAll(mPlayer.getQueue());
            mQueueRows.clear();
            for (Song song : mQueueSongs) {
                mQueueRows.add(new Row(R.layout.instance_song_queue,
                        new QueueSongViewModel(getContext(), mQueueRows, song)));
            }
            mQueueAdapter.setRows(mQueueRows);
        }
        // Runs on every player change, so a timer that is set or cleared shows at once.
        showSleepTimer();
    }

    /** Shows the time left on the sleep timer, counting down, while one is set. */
    private void showSleepTimer() {
        long remaining = mPlayer.getSleepTimerRemaining();
        mBinding.nowPlayingSleepTimer.setVisibility(remaining > 0 ? View.VISIBLE : View.GONE);
        mBinding.nowPlayingSleepTimer.setTime(remaining);
        // Cancels any pending tick before posting the next, so only one chain of ticks ever runs.
        mHandler.removeCallbacks(mSleepTimerTick);
        if (remaining > 0) {
            // Redraws every second. Once remaining reaches 0, the view hides and no further tick
            // is posted.
            mHandler.postDelayed(mSleepTimerTick, 1000);
        }
    }

    private void showSleepTimerDialog() {
        // Minutes are picked by the index of the chosen label, so this array and
        // sleep_timer_choices must match in order and length. Example: an entry of 15 sets 900000
        // ms, and the long literal keeps the product in long.
        int[] minutes = getResources().getIntArray(R.array.sleep_timer_minutes);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.sleep_timer)
                .setItems(R.array.sleep_timer_choices,
                        (dialog, which) -> mPlayer.setSleepTimer(minutes[which] * 60_000L))
                .show();
    }
}
