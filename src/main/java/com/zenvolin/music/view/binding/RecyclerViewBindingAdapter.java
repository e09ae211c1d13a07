package com.zenvolin.music.view.binding;

import android.databinding.InverseBindingListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Binding adapters for RecyclerView.
 */
public class RecyclerViewBindingAdapter {

    /**
     * Replaces the list's item decorations with these. An ItemTouchHelper stays: it draws the row
     * being dragged or swiped.
     */
    public static void setItemDecorations(RecyclerView view, RecyclerView.ItemDecoration[] decorations) {
        for (int i = view.getItemDecorationCount() - 1; i >= 0; i--) {
            if (!(view.getItemDecorationAt(i) instanceof ItemTouchHelper)) {
                view.removeItemDecorationAt(i);
            }
        }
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
        if (position != getScrollPosition(view)) {
            view.scrollToPosition(position);
        }
    }

    /** Tells the binding when the list has scrolled, so that it writes the position back. */
    public static void setScrollPositionListener(RecyclerView view, final InverseBindingListener listener) {
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                listener.onChange();
            }
        });
    }
}
