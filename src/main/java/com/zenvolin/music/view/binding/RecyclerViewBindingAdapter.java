/*
 * Binding adapters for a RecyclerView's decorations and for its scroll position in both
 * directions. The decorations this class adds are remembered in a view tag, so the next set
 * removes exactly those. The scroll position is read as the first visible item; the binding writes
 * it in, and a scroll listener tells the binding to read it back.
 */
package com.zenvolin.music.view.binding;

import android.databinding.InverseBindingListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaypatel.music.R;

/**
 * Binding adapters for RecyclerView.
 */
public class RecyclerViewBindingAdapter {

    /**
     * Replaces the decorations this adapter gave the list before with these. Others stay, such as
     * an ItemTouchHelper, which draws the row being dragged or swiped.
     */
    public static void setItemDecorations(RecyclerView view, RecyclerView.ItemDecoration[] decorations) {
        // The tag holds the array set on the previous call, and is null on the first.
        RecyclerView.ItemDecoration[] old = (RecyclerView.ItemDecoration[]) view.getTag(R.id.item_decorations);
        if (old != null) {
            for (RecyclerView.ItemDecoration decoration : old) {
                view.removeItemDecoration(decoration);
            }
        }
        // Stored even when null, so the next call doesn't remove the same decorations twice.
        view.setTag(R.id.item_decorations, decorations);
        if (decorations != null) {
            for (RecyclerView.ItemDecoration decoration : decorations) {
                view.addItemDecoration(decoration);
            }
        }
    }

    /** The first item the list shows. */
    public static int getScrollPosition(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        return manager instanceof LinearLayoutManager
                ? Math.max(0, ((LinearLayoutManager) manager).findFirstVisibleItemPosition()) : 0;
    }

    public static void setScrollPosition(RecyclerView view, int position) {
        // Skips the scroll when the list is already there, so the value the binding reads back
        // after a scroll doesn't start another one.
        if (position != getScrollPosition(view)) {
            view.scrollToPosition(position);
        }
    }

    /** Tells the binding when the list has scrolled, so that it writes the position back. */
    public static void setScrollPositionListener(RecyclerView view, final InverseBindingListener listener) {
        // Each call adds one more listener, and every scroll, of any size, reports a change.
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                listener.onChange();
            }
        });
    }
}
