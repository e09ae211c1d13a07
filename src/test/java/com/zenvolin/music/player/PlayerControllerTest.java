/*
 * Drives the PlayerController singleton over a queue of three 10-second songs. Their durations
 * reach ShadowMediaPlayer through the fixture, so advancing the main looper's clock makes a song
 * complete. The tests cover skipping forward, completion, the skip-back threshold, how the current
 * index follows queue edits, and the sleep timer, all through the same main-looper time.
 */
package com.zenvolin.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.TestViews;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    private PlayerController player;
    private List<Song> songs;

    @Before
    public void setUp() {
        MediaStoreFixture store = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        store.song("A", "X", "One", "Rock", 2000, 1, 10_000);
        store.song("B", "X", "One", "Rock", 2000, 2, 10_000);
        store.song("C", "Y", "Two", "Jazz", 2001, 1, 10_000);
        songs = MusicStore.get(RuntimeEnvironment.getApplication()).getSongs();
        player = PlayerController.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void playsTheQueueInOrderAndStopsAtItsEnd() {
        // Starting at index 1 plays the queue's second song, "B", at once.
        player.setQueue(songs, 1);
        assertEquals("B", player.getNowPlaying().title);
        assertTrue(player.isPlaying());
        player.skip();
        assertEquals("C", player.getNowPlaying().title);
        // Skipping from the last song stays on it and stops playback instead of wrapping around to
        // "A".
        player.skip();
        assertEquals("C", player.getNowPlaying().title);
        assertFalse(player.isPlaying());
    }

    @Test
    public void completionMovesOnToTheNextSong() {
        player.setQueue(songs, 0);
        // 10.5 s of looper time passes the 10 s duration, so completion fires once and "B" starts
        // playing.
        ShadowLooper.idleMainLooper(10_500, TimeUnit.MILLISECONDS);
        assertEquals("B", player.getNowPlaying().title);
        assertTrue(player.isPlaying());
    }

    @Test
    public void skipBackRestartsAfterThreeSecondsElsePlaysThePrevious() {
        player.setQueue(songs, 1);
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        // At 4 s into "B", past the 3-second mark, skipping back restarts "B"; the idle call runs
        // pending main-thread work before the position is read.
        player.skipPrevious();
        ShadowLooper.idleMainLooper();
        assertEquals("B", player.getNowPlaying().title);
        assertEquals(0, player.getCurrentPosition());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Only 1 s into the restarted song, under 3 s, so skipping back moves to "A".
        player.skipPrevious();
        assertEquals("A", player.getNowPlaying().title);
    }

    @Test
    public void queueEditsKeepTheCurrentSong() {
        player.setQueue(songs, 1);
        // Starting from A B C at index 1, playNext inserts right after the current song, giving A
        // B A C, and addToQueue then appends, giving A B A C B.
        player.playNext(Collections.singletonList(songs.get(0)));
        player.addToQueue(Collections.singletonList(songs.get(1)));
        assertEquals("A B A C B", TestViews.titles(player.getQueue()));
        assertEquals(1, player.getQueueIndex());
        // Removing an item before the current one shifts the index from 1 to 0 but keeps "B"
        // playing.
        player.removeFromQueue(0);
        assertEquals("B A C B", TestViews.titles(player.getQueue()));
        assertEquals("B", player.getNowPlaying().title);
        // Moving the current song from index 0 to 3 gives A C B B, and the index follows it to 3.
        player.moveQueueItem(0, 3);
        assertEquals("A C B B", TestViews.titles(player.getQueue()));
        assertEquals(3, player.getQueueIndex());
        // Removing the current song at the end leaves index 2, which holds the other "B".
        player.removeFromQueue(3);
        assertEquals("B", player.getNowPlaying().title);
        assertEquals(2, player.getQueueIndex());
        player.changeSong(0);
        assertEquals("A", player.getNowPlaying().title);
    }

    @Test
    public void sleepTimerPausesWhenItRunsOut() {
        player.setQueue(new ArrayList<>(songs), 0);
        // The timer is 5 s, well under the 10 s song, so the pause below comes from the timer and
        // not from the end of the song.
        player.setSleepTimer(5000);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(player.isPlaying());
        // Remaining time counts down with looper time: 5000 minus 3000 elapsed.
        assertEquals(2000, player.getSleepTimerRemaining());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getSleepTimerRemaining());
    }
}
