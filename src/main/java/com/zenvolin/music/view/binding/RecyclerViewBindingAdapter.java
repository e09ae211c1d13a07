package com.zenvolin.music.view.binding;

import android.support.v7.widget.RecyclerView;

/**
 * Binding adapters for RecyclerView.
 */
public class RecyclerViewBindingAdapter {

    /**
     * Replaces the list's item decorations with these.
     */
    public static void setItemDecorations(RecyclerView view, RecyclerView.ItemDecoration[] decorations) {
        while (view.getItemDecorationCount() > 0) {
            view.removeItemDecorationAt(0);
        }
        if (decorations != null) {
            for (RecyclerView.ItemDecoration decoration : decorations) {
                view.addItemDecoration(decoration);
            }
        }
    }
}
