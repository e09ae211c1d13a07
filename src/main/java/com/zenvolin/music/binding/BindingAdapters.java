/*
 * Static setters that the bound layouts call to push values onto views: sizes, paddings, margins,
 * alpha, art, animations, listeners and bottom-sheet or app-bar state. Several of them only
 * forward to a shared helper, so setHeight and setTopPadding hold the real work. Most of them
 * change the view's existing layout params in place and set them back, so the view has params
 * before binding.
 */
package com.zenvolin.music.binding;

import android.graphics.Bitmap;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.jaypatel.music.R;
import com.zenvolin.music.view.SquareImageView;

/**
 * The static binding adapters the generated bindings call, one per name.
 */
public class BindingAdapters {

    /**
     * This sets a floor on the measured height, unlike setHeight, which fixes the height in the
     * layout params.
     */
    public static void setMinHeight(View view, int height) {
        view.setMinimumHeight(height);
    }

    /**
     * Sets the view's height. A bottom sheet keeps its full height so that it can open; its
     * collapsed (peek) height is set instead.
     */
    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The instanceof checks also turn false when the view has no params, and then setHeight is
        // reached with null params.
        if (params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
            BottomSheetBehavior.from(view).setPeekHeight(height);
            return;
        }
        setHeight(view, height);
    }

    /**
     * Needs the view to have layout params already. Setting the changed params back is what makes
     * the view lay itself out again; changing the field alone would not be picked up.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * The left, right and bottom padding are read back and kept, so only the top changes.
     */
    public static void setTopPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setContentPaddingTop(View view, int padding) {
        setTopPadding(view, padding);
    }

    public static void setPaddingBottom(View view, int padding) {
        // Likewise keeps the left, top and right padding and replaces only the bottom.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public static void setContentPaddingBottom(View view, int padding) {
        setPaddingBottom(view, padding);
    }

    public static void setTopMargin(View view, int margin) {
        // The cast needs the parent's params to carry margins; params of any other type throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Expands or collapses the app bar of the view (the view itself or the first one inside it).
     */
    public static void setViewExpanded(View view, boolean expanded) {
        AppBarLayout appBar = findAppBar(view);
        if (appBar != null) {
            // Passing false moves the bar to its new state at once, with no animation, as can
            // happen on each rebind.
            appBar.setExpanded(expanded, false);
        }
    }

    /**
     * Searches depth first in child order and returns the first AppBarLayout found, or null when
     * there is none.
     */
    private static AppBarLayout findAppBar(View view) {
        if (view instanceof AppBarLayout) {
            return (AppBarLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppBarLayout found = findAppBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void setBottomSheetCallback(View view, BottomSheetBehavior.BottomSheetCallback callback) {
        // from needs the view's CoordinatorLayout params to hold a BottomSheetBehavior, and throws
        // otherwise. The callback replaces any one set earlier.
        BottomSheetBehavior.from(view).setBottomSheetCallback(callback);
    }

    /**
     * Shows the song's art, or the default art when there is none.
     */
    public static void setArtwork(ImageView view, Bitmap art) {
        if (art == null) {
            view.setImageResource(R.drawable.default_art);
        } else {
            view.setImageBitmap(art);
        }
    }

    public static void setArtworkHeight(SquareImageView view, int height) {
        setHeight(view, height);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    /** Colours the seek bar's time head. */
    public static void setHeadTint(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setHeadAnimation(View view, Animation animation) {
        // A null value leaves any running animation alone. A non-null one restarts on every bind
        // that delivers it.
        if (animation != null) {
            view.startAnimation(animation);
        }
    }

    /** Puts the watcher on the text in place of the one this adapter put there before. */
    public static void setTextWatcher(EditText view, TextWatcher watcher) {
        // The view tag under R.id.text_watcher remembers the watcher added last. Without it, each
        // rebind would stack one more watcher on the text. A null watcher only removes the old
        // one.
        TextWatcher old = (TextWatcher) view.getTag(R.id.text_watcher);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        view.setTag(R.id.text_watcher, watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }
}
