/*
 * A frame that reads touches through a GestureDetector and calls its listener: onTap for a single
 * tap, and a left or right swipe for a fling that is more sideways than vertical. Touches are
 * handled only when gestures are enabled and a listener is set; otherwise they pass on. A separate
 * ImageView, centered on top, shows a tap indicator for 600 ms, and the wait restarts if another
 * indicator comes.
 */
package com.zenvolin.music.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A frame that turns taps and sideways swipes into calls on its listener, and briefly shows an
 * indicator after a tap.
 */
public class GestureView extends FrameLayout {
    /**
     * How long the indicator stays on screen, in milliseconds.
     */
    private static final long INDICATOR_MS = 600;

    public interface GestureListener {
        void onTap();

        void onSwipeLeft();

        void onSwipeRight();
    }

    private final ImageView mIndicator;
    private final Runnable mHideIndicator = this::hideIndicator;
    private final GestureDetector mDetector;
    private GestureListener mListener;
    /**
     * False until it is set, so the view ignores touches at first.
     */
    private boolean mEnabled;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new ImageView(context);
        mIndicator.setVisibility(GONE);
        // Centered in the frame and sized to the drawable.
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed; without it the detector never sees the rest
                // of the gesture, and no tap or fling is reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mListener.onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                float dx = up.getX() - down.getX();
                // Example: a move of 120 px across and 40 px down counts as a swipe, while 40
                // across and 120 down is refused with false. A tie is refused as well.
                if (Math.abs(dx) <= Math.abs(up.getY() - down.getY())) {
                    return false;
                }
                // A negative dx means the finger ended left of where it began.
                if (dx < 0) {
                    mListener.onSwipeLeft();
                } else {
                    mListener.onSwipeRight();
                }
                return true;
            }
        });
    }

    public void setGestureListener(GestureListener listener) {
        mListener = listener;
    }

    public void setGesturesEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is disabled or has no listener, returning false lets the touch go to the
        // parent, and the detector is never fed.
        return mEnabled && mListener != null && mDetector.onTouchEvent(event);
    }

    private void hideIndicator() {
        mIndicator.setVisibility(GONE);
    }

    /** Shows the indicator for a moment; null shows nothing. */
    public void setTapIndicator(Drawable indicator) {
        if (indicator == null) {
            return;
        }
        mIndicator.setImageDrawable(indicator);
        // Raises it above any children added later, so it draws on top of them.
        mIndicator.bringToFront();
        mIndicator.setVisibility(VISIBLE);
        // A new tap resets the timer, so rapid taps keep the indicator shown until 600 ms after
        // the last one.
        removeCallbacks(mHideIndicator);
        postDelayed(mHideIndicator, INDICATOR_MS);
    }
}
