/*
 * A text view that shows a count of milliseconds as minutes and seconds.
 */
package com.zenvolin.music.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A text that shows a time in minutes and seconds.
 */
public class TimeView extends AppCompatTextView {
    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@code ms} as m:ss. */
    public void setTime(long ms) {
        // Negative counts show as 0:00 and leftover milliseconds are dropped: 125999 ms shows
        // 2:05. Minutes don't roll into hours, so 3725000 ms shows 62:05. Locale.ROOT keeps the
        // digits the same on every device.
        long seconds = Math.max(0, ms) / 1000;
        setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
    }
}
