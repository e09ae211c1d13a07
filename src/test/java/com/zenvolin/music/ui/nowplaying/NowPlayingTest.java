/*
 * Drives the miniplayer and the now-playing sheet of the library screen over a three-song queue:
 * Alpha at 100 000 ms, Bravo at 200 000 and Charlie at 300 000. It checks that the buttons,
 * scrubber, queue list, gesture frame and sleep timer all act on the shared PlayerController. Time
 * moves only through idle(), which advances the main looper clock, so playback position and
 * countdowns advance only when a test idles. openNowPlaying() expands the bottom sheet, and
 * nowPlayingBinding() tells which layout variant was inflated from the class of its generated
 * binding. tap(), swipe() and tapThroughWindow() feed hand-made touch events either to one view or
 * through the whole window.
 */
package com.zenvolin.music.ui.nowplaying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaypatel.music.R;
import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.TestViews;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.databinding.FragmentNowPlayingBindingImpl;
import com.zenvolin.music.databinding.FragmentNowPlayingBindingLandImpl;
import com.zenvolin.music.databinding.FragmentNowPlayingBindingSw600dpLandImpl;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.library.LibraryActivity;
import com.zenvolin.music.view.GestureView;
import com.zenvolin.music.view.TimeView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NowPlayingTest {
    private LibraryActivity activity;
    private PlayerController player;

    @Before
    public void setUp() {
        MediaStoreFixture store = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        store.song("Alpha", "Ann", "Blue", "Rock", 2000, 1, 100_000);
        store.song("Bravo", "Bob", "Green", "Rock", 2000, 2, 200_000);
        store.song("Charlie", "Cid", "Red", "Jazz", 2001, 1, 300_000);
        activity = Robolectric.setupActivity(LibraryActivity.class);
        player = PlayerController.get(activity);
        // Queues every song from the store and starts at index 0, so Alpha is current; idle(0)
        // runs the posted updates without moving the clock.
        player.setQueue(MusicStore.get(activity).getSongs(), 0);
        idle(0);
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due within that span.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Opens the now-playing sheet, as a tap on the miniplayer does. */
    private void openNowPlaying() {
        // Idles a full second so the sheet finishes settling and reaches the expanded state.
        activity.findViewById(R.id.miniplayer_fragment).performClick();
        idle(1000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void miniplayerShowsTheSongAndItsButtonsAct() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.miniplayer_fragment).getVisibility());
        assertEquals("Alpha", text(R.id.miniplayer_song_title));
        assertEquals("Ann", text(R.id.miniplayer_song_detail));
        // After 5000 ms of play, the bar, whose maximum is the song's 100 000 ms, should show at
        // least 4800; the 200 ms slack leaves room for progress being refreshed in steps.
        idle(5000);
        ProgressBar progress = activity.findViewById(R.id.miniplayer_progress);
        assertEquals(100_000, progress.getMax());
        assertTrue(progress.getProgress() >= 4800);

        // The play button toggles: the first click pauses and the second resumes.
        activity.findViewById(R.id.miniplayer_play_button).performClick();
        assertFalse(player.isPlaying());
        activity.findViewById(R.id.miniplayer_play_button).performClick();
        assertTrue(player.isPlaying());
        // Skipping moves to Bravo and resets the progress bar to 0.
        activity.findViewById(R.id.miniplayer_skip_button).performClick();
        idle(0);
        assertEquals("Bravo", text(R.id.miniplayer_song_title));
        assertEquals(0, progress.getProgress());

        openNowPlaying();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(activity.findViewById(R.id.miniplayer_holder)).getState());
    }

    @Test
    public void controlPanelAndScrubberActOnThePlayer() {
        openNowPlaying();
        // Under the default qualifiers, the plain portrait binding class is inflated.
        assertEquals(FragmentNowPlayingBindingImpl.class, nowPlayingBinding().getClass());
        assertEquals("Alpha", text(R.id.now_playing_detail_title));
        assertEquals("Blue", text(R.id.now_playing_detail_album));
        // Alpha lasts 100 000 ms, which is 100 s, shown as 1:40.
        assertEquals("1:40", text(R.id.now_playing_duration));
        activity.findViewById(R.id.now_playing_play_pause).performClick();
        assertFalse(player.isPlaying());
        activity.findViewById(R.id.now_playing_skip_next).performClick();
        assertEquals("Bravo", player.getNowPlaying().title);
        // Previous goes back to Alpha straight after the skip.
        activity.findViewById(R.id.now_playing_skip_prev).performClick();
        assertEquals("Alpha", player.getNowPlaying().title);

        // Resumes playback, undoing the earlier pause.
        activity.findViewById(R.id.now_playing_play_pause).performClick();
        SeekBar seekBar = activity.findViewById(R.id.now_playing_seek_bar);
        TimeView head = activity.findViewById(R.id.now_playing_seek_thumb);
        // A separate view model is bound to the same seek bar so the test can read the scrubber
        // head state it keeps.
        NowPlayingControllerViewModel vm = new NowPlayingControllerViewModel(activity);
        SeekBar.OnSeekBarChangeListener listener = vm.onSeek();
        NowPlayingControllerViewModel.bindOnSeekListener(seekBar, listener);
        // Starting a drag shows the head above the bar.
        listener.onStartTrackingTouch(seekBar);
        idle(0);
        assertEquals(View.VISIBLE, vm.getSeekBarHeadVisibility());
        seekBar.setProgress(50_000);
        // 50 000 of Alpha's 100 000 ms puts the head at fraction 0.5; the player is not moved
        // while dragging, so its position stays 0.
        listener.onProgressChanged(seekBar, 50_000, true);
        assertEquals(0.5f, vm.getSeekBarHeadMarginLeft(), 0.001f);
        assertEquals(0, player.getCurrentPosition());
        // Releasing seeks to the dragged 50 000 ms, shown as 0:50, and hides the head in the view
        // model and on the bound head view.
        listener.onStopTrackingTouch(seekBar);
        idle(0);
        assertEquals(50_000, player.getCurrentPosition());
        assertEquals(View.INVISIBLE, vm.getSeekBarHeadVisibility());
        assertEquals(View.INVISIBLE, head.getVisibility());
        assertEquals("0:50", text(R.id.now_playing_time_current));

        activity.findViewById(R.id.now_playing_detail_menu).performClick();
        // Go to artist starts the artist screen; the class is compared by its name string.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_go_to_artist, 0);
        assertEquals("com.zenvolin.music.ui.library.artist.ArtistActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks the binding up through the toolbar, so the class of the result names the layout
     * variant in use.
     */
    private ViewDataBinding nowPlayingBinding() {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.now_playing_toolbar));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheSong() {
        openNowPlaying();
        // With the land qualifier, the landscape binding is inflated.
        assertEquals(FragmentNowPlayingBindingLandImpl.class, nowPlayingBinding().getClass());
        assertEquals("Alpha", text(R.id.now_playing_detail_title));
    }

    /**
     * A smallest width of 700dp reaches the sw600dp-land resources, so that variant's binding and
     * its gesture frame are used.
     */
    @Test
    @Config(qualifiers = "sw700dp-w1000dp-h700dp-land")
    public void largeLandscapeGesturesActOnThePlayer() {
        openNowPlaying();
        assertEquals(FragmentNowPlayingBindingSw600dpLandImpl.class, nowPlayingBinding().getClass());
        assertEquals("Alpha", text(R.id.now_playing_detail_title));
        GestureView gestures = (GestureView) ((FragmentNowPlayingBindingSw600dpLandImpl) nowPlayingBinding())
                .nowPlayingGestureFrame;
        // One tap on the gesture frame pauses, and after idling the frame's last child is visible.
        tap(gestures, 100, 100);
        assertFalse(player.isPlaying());
        idle(0);
        assertEquals(View.VISIBLE, gestures.getChildAt(gestures.getChildCount() - 1).getVisibility());
        // A leftward swipe of 300 px skips to Bravo, and a rightward one goes back to Alpha.
        swipe(gestures, -300);
        assertEquals("Bravo", player.getNowPlaying().title);
        swipe(gestures, 300);
        assertEquals("Alpha", player.getNowPlaying().title);
    }

    /**
     * Sends a down and an up 50 ms apart at one point, with meta state 0, straight to the given
     * view, with no window hit testing.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the middle of the view through the window, so that the screen picks who gets it. */
    private void tapThroughWindow(View view) {
        // Converts the view's centre to window coordinates and taps the decor view there, so the
        // window's touch dispatch decides which view receives it; idling then lets the effects
        // settle.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(activity.getWindow().getDecorView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        idle(1000);
    }

    /**
     * Moves from x = 350 by dx in two steps within 40 ms, at a fixed y of 200; for dx = 300 that
     * is 7500 px per second.
     */
    private static void swipe(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        float x = 350;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + dx, 200, 0));
    }

    @Test
    public void queueMarksTheCurrentEntryAndActsOnIt() {
        openNowPlaying();
        // Idling after the lookup lets the queue adapter bind its rows.
        RecyclerView queue = activity.findViewById(R.id.now_playing_queue);
        idle(0);
        assertEquals(3, queue.getAdapter().getItemCount());
        // Row 0 is Alpha, the current song, so its playing indicator is shown.
        View indicator = queue.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.instance_playing_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // Clicking row 2 jumps play to Charlie; the indicator view held from row 0 is rebound and
        // hidden.
        queue.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(0);
        assertEquals("Charlie", player.getNowPlaying().title);
        assertEquals(View.GONE, indicator.getVisibility());

        NowPlayingFragment fragment = (NowPlayingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.now_playing_fragment);
        // Moving entry 2 to 0 turns Alpha Bravo Charlie into Charlie Alpha Bravo; the queue index
        // follows Charlie to 0 and playback continues.
        fragment.moveQueueItem(2, 0);
        assertEquals("Charlie Alpha Bravo", TestViews.titles(player.getQueue()));
        assertEquals(0, player.getQueueIndex());
        assertTrue(player.isPlaying());

        idle(0);
        // Row 1 is now Alpha; removing it leaves Charlie Bravo and does not change the playing
        // song.
        queue.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.song_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_remove_from_queue, 0);
        idle(0);
        assertEquals("Charlie Bravo", TestViews.titles(player.getQueue()));
        assertEquals(2, queue.getAdapter().getItemCount());
        assertEquals("Charlie", player.getNowPlaying().title);
    }

    @Test
    public void openSheetTakesTheTapsTheMiniplayerTookWhenClosed() {
        // With the sheet open, a window tap on the sleep timer item opens its dialog and leaves
        // playback running, so the tap did not reach the miniplayer play button.
        openNowPlaying();
        tapThroughWindow(activity.findViewById(R.id.menu_sleep_timer));
        assertTrue(player.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().dismiss();
        // Back closes the sheet, and after it settles the same kind of window tap on the play
        // button reaches the miniplayer and pauses.
        activity.onBackPressed();
        idle(1000);
        tapThroughWindow(activity.findViewById(R.id.miniplayer_play_button));
        assertFalse(player.isPlaying());
    }

    @Test
    public void sleepTimerCountsDownAndPauses() {
        openNowPlaying();
        TimeView timer = activity.findViewById(R.id.now_playing_sleep_timer);
        assertEquals(View.GONE, timer.getVisibility());
        activity.findViewById(R.id.menu_sleep_timer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 of the sleep timer dialog starts a five-minute timer, shown as 5:00.
        shadowOf(dialog.getListView()).performItemClick(1);
        idle(0);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("5:00", timer.getText().toString());
        // One idled minute brings the timer to 4:00 while music still plays; the remaining 240 000
        // ms make five minutes in all, which pauses the player and hides the timer.
        idle(60_000);
        assertEquals("4:00", timer.getText().toString());
        assertTrue(player.isPlaying());
        idle(240_000);
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, timer.getVisibility());
    }
}
