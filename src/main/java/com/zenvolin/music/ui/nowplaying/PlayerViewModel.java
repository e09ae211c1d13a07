/*
 * Base for view models that follow the player. It registers itself as a player listener. On each
 * change it reloads the album art if the album changed, calls onSongChanged and restarts a
 * position tick. The tick calls onPosition every 200 ms while the player plays and stops by itself
 * on pause. Subclasses must call onPlayerChanged once after construction to get the first values,
 * and the owner must call onDestroy to remove the listener and stop the tick.
 */
package com.zenvolin.music.ui.nowplaying;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.player.PlayerController;

/**
 * A view model that follows the player: its song, its art, its play state and, while it plays,
 * its position.
 */
public abstract class PlayerViewModel extends BaseObservable implements PlayerController.Listener {
    private static final long TICK_MS = 200;

    protected final Context mContext;
    protected final PlayerController mPlayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The album whose art is loading or shown; -1 means no song.
     */
    private long mArtAlbumId = -1;
    /**
     * Null when there is no song, while a load is pending, or if no art has arrived.
     */
    private Bitmap mArt;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            onPosition(mPlayer.getCurrentPosition());
            if (mPlayer.isPlaying()) {
                // Re-posts itself only while playing, so a paused player gets one last position
                // and the chain ends.
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    protected PlayerViewModel(Context context) {
        mContext = context;
        mPlayer = PlayerController.get(context);
        mPlayer.addListener(this);
    }

    public void onDestroy() {
        mPlayer.removeListener(this);
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public void onPlayerChanged() {
        Song song = mPlayer.getNowPlaying();
        // No song maps to -1, so stopping clears the art once, and later calls with still no song
        // change nothing.
        long albumId = song == null ? -1 : song.albumId;
        if (albumId != mArtAlbumId) {
            mArtAlbumId = albumId;
            // Clears the old art at once, so the previous album's art never shows with the new
            // song while the new art loads.
            setArt(null);
            if (song != null) {
                Glide.with(mContext).asBitmap().load(MusicStore.getAlbumArtUri(albumId))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap art, Transition<? super Bitmap> transition) {
                                // Loads can finish out of order, so a result for an album that is
                                // no longer current is dropped. Example: a song from album 5 is
                                // followed by one from album 7; if album 5's art arrives last,
                                // mArtAlbumId is 7 and that art is ignored.
                                if (albumId == mArtAlbumId) {
                                    setArt(art);
                                }
                            }
                        });
            }
        }
        onSongChanged();
        // Removes any pending tick before running one now, so two tick chains never run at once.
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    private void setArt(Bitmap art) {
        mArt = art;
        onArtChanged();
    }

    /** The current song's art, or null when it has none. */
    protected Bitmap getArt() {
        return mArt;
    }

    /** The song or the play state changed. */
    protected abstract void onSongChanged();

    /** The player is at this position; called while it plays and after every change. */
    protected void onPosition(int position) {
    }

    protected void onArtChanged() {
    }

    protected Drawable icon(int drawable) {
        return ContextCompat.getDrawable(mContext, drawable);
    }

    public Drawable getTogglePlayIcon() {
        return icon(mPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
