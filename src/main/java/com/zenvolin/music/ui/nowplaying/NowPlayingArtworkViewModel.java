/*
 * Supplies the now-playing art and gesture state to data binding, on top of the player-following
 * base class. The base class reports song and art changes through onSongChanged and onArtChanged,
 * and here those only tell the binding to re-read gesturesEnabled and nowPlayingArtwork. The
 * gesture listener sends taps and swipes straight to the player and records a tap indicator for
 * the view to flash.
 */
package com.zenvolin.music.ui.nowplaying;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.view.GestureView;

/**
 * The now-playing art, and the gestures on it: a tap toggles play, a swipe left skips to the next
 * song and a swipe right skips back.
 */
public class NowPlayingArtworkViewModel extends PlayerViewModel {
    private Drawable mTapIndicator;

    public NowPlayingArtworkViewModel(Context context) {
        super(context);
        // Runs the base class's sync once, so the art load starts and the first values are
        // notified before any player event arrives.
        onPlayerChanged();
    }

    @Override
    protected void onSongChanged() {
        notifyPropertyChanged(BR.gesturesEnabled);
    }

    @Override
    protected void onArtChanged() {
        notifyPropertyChanged(BR.nowPlayingArtwork);
    }

    public Drawable getNowPlayingArtwork() {
        // Builds a new BitmapDrawable on each read. With no art, including while a load is still
        // pending, the default art shows instead.
        return getArt() == null ? icon(R.drawable.default_art)
                : new BitmapDrawable(mContext.getResources(), getArt());
    }

    public int getPortraitArtworkHeight() {
        // Uses the screen width as the height, so the art is square in portrait.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public boolean getGesturesEnabled() {
        return mPlayer.getNowPlaying() != null;
    }

    /** The play or pause icon, for what the last tap did; null before any tap. */
    public Drawable getTapIndicator() {
        return mTapIndicator;
    }

    public GestureView.GestureListener getGestureListener() {
        return new GestureView.GestureListener() {
            @Override
            public void onTap() {
                mPlayer.togglePlay();
                // Reads the state after the toggle, so the icon is the reverse of the toggle
                // button's icon. If playback just started, the play icon shows; if it just paused,
                // the pause icon shows.
                mTapIndicator = icon(mPlayer.isPlaying() ? R.drawable.ic_play : R.drawable.ic_pause);
                notifyPropertyChanged(BR.tapIndicator);
            }

            @Override
            public void onSwipeLeft() {
                mPlayer.skip();
            }

            @Override
            public void onSwipeRight() {
                mPlayer.skipPrevious();
            }
        };
    }
}
