/*
 * Keeps the play queue and the index of the current song, and drives one MediaPlayer. The player
 * is created on demand, reset and prepared synchronously for each song, and released when the
 * queue empties. Queue edits adjust mIndex so that it keeps pointing at the playing song. Every
 * change to the song, queue, play state or sleep timer ends by notifying the registered listeners.
 * A sleep timer posted on the main thread pauses playback when it fires.
 */
package com.zenvolin.music.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zenvolin.music.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The queue and the media player that plays it. One instance per process.
 */
public class PlayerController {
    /** Skip back restarts the song when it is further in than this. */
    static final int SKIP_BACK_RESTART_MS = 3000;

    /** One instance per application, which on a device is one per process. */
    private static final Map<Context, PlayerController> sInstances = new WeakHashMap<>();

    public interface Listener {
        /** The song, the queue, the play state or the sleep timer changed. */
        void onPlayerChanged();
    }

    private final Context mContext;
    /**
     * Posts and cancels the sleep timer on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final List<Song> mQueue = new ArrayList<>();
    private int mIndex;
    private MediaPlayer mPlayer;
    /**
     * True only between a successful prepare and the next reset or release; every playback call on
     * mPlayer is guarded by it, since mPlayer may be null.
     */
    private boolean mPrepared;
    /**
     * Elapsed-realtime moment at which the timer fires, or 0 when none is set.
     */
    private long mSleepTimerEnd;

    private final Runnable mSleepTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before pausing, so listeners notified by the pause already see no timer.
            mSleepTimerEnd = 0;
            pause();
            notifyListeners();
        }
    };

    private PlayerController(Context context) {
        mContext = context;
    }

    public static synchronized PlayerController get(Context context) {
        // Keyed by the application context, so every activity shares one controller; the weak map
        // lets the entry go if that context is ever collected.
        Context app = context.getApplicationContext();
        PlayerController instance = sInstances.get(app);
        if (instance == null) {
            instance = new PlayerController(app);
            sInstances.put(app, instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private void notifyListeners() {
        for (Listener listener : mListeners) {
            listener.onPlayerChanged();
        }
    }

    public List<Song> getQueue() {
        return Collections.unmodifiableList(mQueue);
    }

    public int getQueueIndex() {
        return mIndex;
    }

    /** The current song, or null when the queue is empty. */
    public Song getNowPlaying() {
        return mQueue.isEmpty() ? null : mQueue.get(mIndex);
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    /** Replaces the queue with these songs and plays from {@code index}. */
    public void setQueue(List<Song> songs, int index) {
        mQueue.clear();
        mQueue.addAll(songs);
        // The index is not checked: it must lie within songs, or mQueue.get in load throws.
        mIndex = index;
        load(true);
    }

    private void load(boolean play) {
        // An empty queue releases the player and resets the index to 0.
        if (mQueue.isEmpty()) {
            release();
            return;
        }
        if (mPlayer == null) {
            // Created once and reused for every song; on completion it moves to the next song.
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    skip();
                }
            });
            mPlayer.setOnSeekCompleteListener(mp -> notifyListeners());
        }
        // Reset returns the player to idle, so that a new data source can be set.
        mPlayer.reset();
        mPrepared = false;
        try {
            mPlayer.setDataSource(mQueue.get(mIndex).path);
            // A blocking prepare on the calling thread; a file that cannot be opened or decoded
            // lands in the catch.
            mPlayer.prepare();
            mPrepared = true;
            if (play) {
                mPlayer.start();
            }
        } catch (Exception e) {
            // On failure mPrepared stays false, so play, pause, seek and the getters do nothing or
            // report 0 until another song loads.
            mPlayer.reset();
        }
        notifyListeners();
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mIndex = 0;
        notifyListeners();
    }

    public void play() {
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            notifyListeners();
        }
    }

    public void pause() {
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            notifyListeners();
        }
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** Plays the next song; at the end of the queue playback stops at the last song's start. */
    public void skip() {
        if (mQueue.isEmpty()) {
            return;
        }
        // With three songs at index 2 the index does not move: the last song is reloaded, paused
        // at its start.
        if (mIndex < mQueue.size() - 1) {
            mIndex++;
            load(true);
        } else {
            load(false);
        }
    }

    /** Restarts the song when it is over three seconds in, else plays the previous one. */
    public void skipPrevious() {
        if (mQueue.isEmpty()) {
            return;
        }
        // Past 3000 ms the song restarts; at index 0 there is nothing before it, so the song
        // restarts whatever its position.
        if (getCurrentPosition() > SKIP_BACK_RESTART_MS || mIndex == 0) {
            seek(0);
        } else {
            mIndex--;
            load(true);
        }
    }

    public void seek(int position) {
        if (mPrepared) {
            mPlayer.seekTo(position);
            notifyListeners();
        }
    }

    /** Plays the queue entry at {@code index}. */
    public void changeSong(int index) {
        mIndex = index;
        load(true);
    }

    /** Puts the songs right after the current one; with an empty queue they start playing. */
    public void playNext(List<Song> songs) {
        if (mQueue.isEmpty()) {
            setQueue(songs, 0);
            return;
        }
        // Inserted after the current entry, so mIndex still points at the playing song.
        mQueue.addAll(mIndex + 1, songs);
        notifyListeners();
    }

    /** Puts the songs at the end of the queue; with an empty queue they start playing. */
    public void addToQueue(List<Song> songs) {
        if (mQueue.isEmpty()) {
            setQueue(songs, 0);
            return;
        }
        mQueue.addAll(songs);
        notifyListeners();
    }

    /** Removes a queue entry; removing the current one goes on with the next. */
    public void removeFromQueue(int index) {
        mQueue.remove(index);
        if (index < mIndex) {
            mIndex--;
            notifyListeners();
        } else if (index == mIndex) {
            // Read before load resets the player, so the following song keeps the play state.
            boolean playing = isPlaying();
            // When the last entry was removed, the index falls back to the new last entry; when
            // the queue is empty it becomes 0 and load releases the player.
            mIndex = Math.min(mIndex, Math.max(mQueue.size() - 1, 0));
            load(playing);
        } else {
            notifyListeners();
        }
    }

    /** Moves a queue entry; the current song stays current. */
    public void moveQueueItem(int from, int to) {
        // Removal happens before insertion, so to is a position in the shortened list.
        mQueue.add(to, mQueue.remove(from));
        if (from == mIndex) {
            mIndex = to;
        } else if (from < mIndex && to >= mIndex) {
            mIndex--;
        } else if (from > mIndex && to <= mIndex) {
            mIndex++;
        }
        notifyListeners();
    }

    /** Pauses playback when {@code durationMs} have passed; 0 cancels the timer. */
    public void setSleepTimer(long durationMs) {
        // Cancels any pending timer first, so at most one is ever pending.
        mHandler.removeCallbacks(mSleepTimerRunnable);
        // elapsedRealtime keeps counting through deep sleep and ignores changes to the wall clock.
        mSleepTimerEnd = durationMs > 0 ? SystemClock.elapsedRealtime() + durationMs : 0;
        if (durationMs > 0) {
            mHandler.postDelayed(mSleepTimerRunnable, durationMs);
        }
        notifyListeners();
    }

    /** The time left on the sleep timer in ms, 0 when none is set. */
    public long getSleepTimerRemaining() {
        // Clamped at 0 for the moment between the deadline passing and the runnable running.
        return mSleepTimerEnd == 0 ? 0 : Math.max(0, mSleepTimerEnd - SystemClock.elapsedRealtime());
    }
}
