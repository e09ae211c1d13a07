/*
 * Passes its three constructors straight to CoordinatorLayout and adds nothing else, so it lays
 * out and coordinates exactly like its parent class. The AttributeSet constructors let it be
 * inflated from layouts.
 */
package com.zenvolin.music.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/**
 * The CoordinatorLayout at the root of every library screen.
 */
public class NestedCoordinatorLayout extends CoordinatorLayout {
    public NestedCoordinatorLayout(Context context) {
        super(context);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
