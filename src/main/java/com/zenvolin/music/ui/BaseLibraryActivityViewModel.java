/*
 * Bridges the player and the bottom sheet to data-bound views. Player changes decide whether there
 * is a song, which sets the miniplayer height and visibility and collapses the sheet when the
 * queue empties. Sheet slides and state changes set an offset from 0 to 1 that drives the alphas
 * and visibilities. The getters read mHasSong, mSheetOffset and mSheetState and are refreshed
 * through notifyPropertyChanged. The activity must call onDestroy to unregister from the player.
 */
package com.zenvolin.music.ui;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.player.PlayerController;

/**
 * Follows the player and the now-playing bottom sheet: the miniplayer shows while the queue has a
 * song, fades as the sheet opens and takes no taps while it is open, and the now-playing content
 * fades in.
 */
public class BaseLibraryActivityViewModel extends BaseObservable implements PlayerController.Listener {
    private final Context mContext;
    private final PlayerController mPlayer;
    private final BottomSheetBehavior<?> mSheet;
    private final ObservableInt mMiniplayerHeight = new ObservableInt();
    private final ObservableFloat mMiniplayerAlpha = new ObservableFloat(1f);
    private final ObservableFloat mToolbarAlpha = new ObservableFloat(0f);
    private boolean mHasSong;
    /**
     * Always within 0 to 1, because it is only set through setSheetOffset, which clamps it.
     */
    private float mSheetOffset;
    /**
     * Mirrors the sheet's last reported state, starting collapsed; onBackPressed and the
     * visibilities read it.
     */
    private int mSheetState = BottomSheetBehavior.STATE_COLLAPSED;

    private final BottomSheetBehavior.BottomSheetCallback mSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            setSheetState(newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            setSheetOffset(slideOffset);
        }
    };

    public BaseLibraryActivityViewModel(Context context, BottomSheetBehavior<?> sheet) {
        mContext = context;
        mSheet = sheet;
        mPlayer = PlayerController.get(context);
        mPlayer.addListener(this);
        // Computes the first state at once; mHasSong starts false, so an empty queue changes
        // nothing.
        onPlayerChanged();
    }

    public void onDestroy() {
        mPlayer.removeListener(this);
    }

    @Override
    public void onPlayerChanged() {
        boolean hasSong = mPlayer.getNowPlaying() != null;
        // Only a switch between having a song and having none is acted on, so skips and play
        // toggles leave the sheet alone.
        if (hasSong == mHasSong) {
            return;
        }
        mHasSong = hasSong;
        // Height 0 removes the miniplayer's space; the activity copies this value onto the
        // container's bottom padding and the holder's height.
        mMiniplayerHeight.set(hasSong
                ? mContext.getResources().getDimensionPixelSize(R.dimen.miniplayer_height) : 0);
        notifyPropertyChanged(BR.miniplayerVisibility);
        // When the queue empties the sheet is closed, and offset and state are also set directly
        // instead of waiting for the callback, so the views update at once.
        if (!hasSong && mSheetState != BottomSheetBehavior.STATE_COLLAPSED) {
            mSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            setSheetOffset(0f);
            setSheetState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    void setSheetOffset(float offset) {
        // Clamped because the slide offset drops below 0 when the sheet moves toward hidden.
        mSheetOffset = Math.max(0f, Math.min(1f, offset));
        // Example: at offset 0.5 both alphas are 0.5; fully open hides the miniplayer and shows
        // the toolbar.
        mMiniplayerAlpha.set(1f - mSheetOffset);
        mToolbarAlpha.set(mSheetOffset);
        notifyPropertyChanged(BR.nowPlayingContentVisibility);
        notifyPropertyChanged(BR.toolbarExpanded);
    }

    void setSheetState(int state) {
        mSheetState = state;
        // Settled states pin the offset to 1 or 0, so the alphas end exact even if the last slide
        // offset fell short.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            setSheetOffset(1f);
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            setSheetOffset(0f);
        }
        notifyPropertyChanged(BR.mainContentVisibillity);
        notifyPropertyChanged(BR.nowPlayingContentBackground);
        notifyPropertyChanged(BR.miniplayerVisibility);
    }

    /**
     * Closes the now-playing sheet when it is open. Returns false when there was nothing to close.
     */
    public boolean onBackPressed() {
        // Hidden also counts as closed; any other state, dragging or settling included, consumes
        // the back press and collapses the sheet.
        if (mSheetState == BottomSheetBehavior.STATE_COLLAPSED
                || mSheetState == BottomSheetBehavior.STATE_HIDDEN) {
            return false;
        }
        mSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return true;
    }

    public int getMiniplayerVisibility() {
        if (!mHasSong) {
            return View.GONE;
        }
        // Invisible rather than gone while the sheet is open, so the miniplayer keeps its space in
        // the layout.
        return mSheetState == BottomSheetBehavior.STATE_EXPANDED ? View.INVISIBLE : View.VISIBLE;
    }

    public ObservableInt getMiniplayerHeight() {
        return mMiniplayerHeight;
    }

    public ObservableFloat getMiniplayerAlpha() {
        return mMiniplayerAlpha;
    }

    public ObservableFloat getToolbarAlpha() {
        return mToolbarAlpha;
    }

    public boolean isToolbarExpanded() {
        return mSheetOffset > 0f;
    }

    public int getNowPlayingContentVisibility() {
        // Any opening above 0 shows the now-playing content, so it can fade in with the toolbar
        // alpha.
        return mSheetOffset > 0f ? View.VISIBLE : View.GONE;
    }

    public int getMainContentVisibillity() {
        return mSheetState == BottomSheetBehavior.STATE_EXPANDED ? View.INVISIBLE : View.VISIBLE;
    }

    public Drawable getNowPlayingContentBackground() {
        // Builds a new drawable on each read; the window colour applies only when fully open,
        // otherwise there is no background.
        return mSheetState == BottomSheetBehavior.STATE_EXPANDED
                ? new ColorDrawable(ContextCompat.getColor(mContext, R.color.windowBackground)) : null;
    }

    public int getStatusBarHeight() {
        Resources res = mContext.getResources();
        // Looks the status bar height up by name in the platform's resources, giving 0 when that
        // resource is absent.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int getContentStatusBarHeight() {
        return getStatusBarHeight();
    }

    public BottomSheetBehavior.BottomSheetCallback getBottomSheetCallback() {
        return mSheetCallback;
    }

    /**
     * Returns a new listener on each call.
     */
    public View.OnClickListener getMiniplayerClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sheet; the sheet callback then reports the new state and offsets.
                mSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        };
    }
}
