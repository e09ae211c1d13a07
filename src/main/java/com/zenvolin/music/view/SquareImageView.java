/*
 * Measures as an ordinary image view, then sets its height to the measured width, so it ends
 * square whatever height the parent asked for.
 */
package com.zenvolin.music.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose height follows its width.
 */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured at 300 by 500, it ends at 300 by 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
