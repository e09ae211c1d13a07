/*
 * Feeds the control panel's bindings: the song text, the control clicks, the elapsed time and the
 * seek bar with its floating head. The base class's ticks call onPosition with the player's
 * position, and the drag flag decides whether those ticks also move the bar. A drag runs
 * onStartTrackingTouch, then onProgressChanged for each user move, then onStopTrackingTouch, which
 * seeks the player to the last dragged value. The static methods are binding adapters that attach
 * the listener and place the head.
 */
package com.zenvolin.music.ui.nowplaying;

import android.content.Context;
import android.databinding.ObservableInt;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.ui.library.MenuActions;

import java.util.Collections;

/**
 * The now-playing control panel: the song's details, the play controls and the scrubber. While
 * the seek bar is dragged a time head follows the finger, and letting go seeks there.
 */
public class NowPlayingControllerViewModel extends PlayerViewModel {
    /**
     * Length of the head's fade in or out, in milliseconds.
     */
    private static final long HEAD_ANIMATION_MS = 150;

    /**
     * The player's position as of the last tick, updated even in the middle of a drag.
     */
    private final ObservableInt mCurrentPosition = new ObservableInt();
    /**
     * Where the bar and head stand: the player's position, except during a drag, when it holds the
     * user's value.
     */
    private final ObservableInt mSeekBarPosition = new ObservableInt();
    /**
     * True from touch start to touch stop on the bar; while it is true, ticks leave the bar alone.
     */
    private boolean mDragging;
    private Animation mHeadAnimation;

    public NowPlayingControllerViewModel(Context context) {
        super(context);
        // Pulls the first song and position from the player, so the panel is filled before any
        // event.
        onPlayerChanged();
    }

    @Override
    protected void onSongChanged() {
        notifyPropertyChanged(BR.songTitle);
        notifyPropertyChanged(BR.artistName);
        notifyPropertyChanged(BR.albumName);
        notifyPropertyChanged(BR.togglePlayIcon);
        notifyPropertyChanged(BR.songDuration);
        notifyPropertyChanged(BR.positionVisibility);
        notifyPropertyChanged(BR.seekbarEnabled);
    }

    @Override
    protected void onPosition(int position) {
        mCurrentPosition.set(position);
        // Leaving the bar alone during a drag keeps ticks from pulling the thumb back under the
        // finger.
        if (!mDragging) {
            mSeekBarPosition.set(position);
            notifyPropertyChanged(BR.seekBarHeadMarginLeft);
        }
    }

    private Song song() {
        return mPlayer.getNowPlaying();
    }

    public String getSongTitle() {
        return song() == null ? "" : song().title;
    }

    public String getArtistName() {
        return song() == null ? "" : song().artist;
    }

    public String getAlbumName() {
        return song() == null ? "" : song().album;
    }

    public View.OnClickListener onMoreInfoClick() {
        return v -> {
            Song song = song();
            if (song != null) {
                // The menu acts on a one-song list that holds the current song, together with its
                // album and artist ids.
                MenuActions.show(v, R.menu.now_playing_menu, Collections.singletonList(song),
                        song.albumId, song.artistId);
            }
        };
    }

    public View.OnClickListener onTogglePlayClick() {
        return v -> mPlayer.togglePlay();
    }

    public View.OnClickListener onSkipNextClick() {
        return v -> mPlayer.skip();
    }

    public View.OnClickListener onSkipBackClick() {
        return v -> mPlayer.skipPrevious();
    }

    public ObservableInt getCurrentPosition() {
        return mCurrentPosition;
    }

    public int getSongDuration() {
        return mPlayer.getDuration();
    }

    public int getPositionVisibility() {
        // INVISIBLE rather than GONE keeps the panel's layout the same when there is no song.
        return song() != null ? View.VISIBLE : View.INVISIBLE;
    }

    public boolean getSeekbarEnabled() {
        return song() != null;
    }

    public ObservableInt getSeekBarPosition() {
        return mSeekBarPosition;
    }

    public int getSeekBarHeadVisibility() {
        return mDragging ? View.VISIBLE : View.INVISIBLE;
    }

    /** Where the head stands along the bar, from 0 to 1. */
    public float getSeekBarHeadMarginLeft() {
        // Example: position 30000 of a 120000 duration gives 0.25. A duration of 0 or less gives 0
        // rather than dividing by zero, and min caps the result at 1 if the position runs past the
        // duration.
        int duration = getSongDuration();
        return duration <= 0 ? 0f : Math.min(1f, (float) mSeekBarPosition.get() / duration);
    }

    /** Fades the head in as a drag starts and out as it ends. */
    public Animation getSeekBarHeadAnimation() {
        return mHeadAnimation;
    }

    public int getSeekBarHeadTint() {
        return ContextCompat.getColor(mContext, R.color.colorAccent);
    }

    public SeekBar.OnSeekBarChangeListener onSeek() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setDragging(true);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress that the binding sets from the tick position arrives with fromUser
                // false and is ignored here.
                if (fromUser) {
                    mSeekBarPosition.set(progress);
                    notifyPropertyChanged(BR.seekBarHeadMarginLeft);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The drag flag is cleared first, so the next tick moves the bar again; the seek
                // then uses the position where the user let go.
                setDragging(false);
                mPlayer.seek(mSeekBarPosition.get());
            }
        };
    }

    private void setDragging(boolean dragging) {
        mDragging = dragging;
        // Makes a fresh animation on each change, fading 0 to 1 when a drag starts and 1 to 0 when
        // it ends, so the binding gets a new value to play.
        mHeadAnimation = dragging ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        mHeadAnimation.setDuration(HEAD_ANIMATION_MS);
        notifyPropertyChanged(BR.seekBarHeadVisibility);
        notifyPropertyChanged(BR.seekBarHeadAnimation);
    }

    public static void bindOnSeekListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Places the view along its parent: 0 at the start, 1 at the end.
     */
    public static void bindPercentMarginLeft(View view, float fraction) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        View parent = (View) view.getParent();
        // Example: with a 1000 px parent, a 40 px head and a fraction of 0.25, the left margin is
        // 240, and a fraction of 1 puts the head's right edge at the parent's end. Before layout
        // both widths can be 0, which gives 0. max stops a head wider than its parent from getting
        // a negative margin.
        params.leftMargin = (int) (fraction * Math.max(0, parent.getWidth() - view.getWidth()));
        view.setLayoutParams(params);
    }
}
