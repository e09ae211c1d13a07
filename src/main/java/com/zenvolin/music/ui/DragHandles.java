/*
 * Wires an ItemTouchHelper to a list so that drags start from a handle view. Whenever a row is
 * attached, a touch listener is placed on its R.id.handle child, and that listener starts dragging
 * the row's holder on the first finger down.
 */
package com.zenvolin.music.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.jaypatel.music.R;

/**
 * Lets the rows of a list be dragged by their handle.
 */
public class DragHandles {

    /**
     * Attaches an ItemTouchHelper with the callback to the list, and starts a drag when a row's
     * handle is touched.
     */
    public static void attach(RecyclerView list, ItemTouchHelper.Callback callback) {
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(list);
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                // Every attached row must contain a view with id handle, or findViewById returns
                // null and this line throws. A row that is attached again simply gets a new
                // listener.
                row.findViewById(R.id.handle).setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        helper.startDrag(list.getChildViewHolder(row));
                    }
                    // Returning false leaves the event unconsumed, so the handle's own touch
                    // handling still runs.
                    return false;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
    }
}
