/*
 * Holds what a data-bound RecyclerView needs for a plain vertical list: one adapter, a linear
 * layout manager and a vertical divider, all created once per view model. Subclasses fill the list
 * through setRows, which also tells the layout to reapply its adapter property.
 */
package com.zenvolin.music.ui;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaypatel.music.BR;
import com.zenvolin.music.ui.BindingRowAdapter.Row;

import java.util.List;

/**
 * A screen that shows one list of rows.
 */
public class ListViewModel extends BaseObservable {
    protected final Context mContext;
    protected final BindingRowAdapter mAdapter = new BindingRowAdapter();
    /**
     * One layout manager per view model; a RecyclerView rejects a manager that is already attached
     * to another list, so this view model can back only one list at a time.
     */
    private final RecyclerView.LayoutManager mLayoutManager;
    private final RecyclerView.ItemDecoration[] mItemDecorations;

    public ListViewModel(Context context) {
        mContext = context;
        mLayoutManager = new LinearLayoutManager(context);
        mItemDecorations = new RecyclerView.ItemDecoration[] {
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)};
    }

    protected void setRows(List<Row> rows) {
        mAdapter.setRows(rows);
        // Notifying the adapter property makes the bound layout read getAdapter again after the
        // rows change.
        notifyPropertyChanged(BR.adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public RecyclerView.ItemDecoration[] getItemDecorations() {
        return mItemDecorations;
    }
}
