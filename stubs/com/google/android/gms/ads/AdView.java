/*
 * STAND-IN for the ad service's banner view. The ad service is not rebuilt here: this plain
 * FrameLayout only lets the now-playing layouts inflate, and it shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores adSize and adUnitId attributes the real view reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
