/*
 * Drives a RecyclerView from a list of Row values. Each row's layout resource id doubles as its
 * view type, so rows of different layouts can share one list. Each holder keeps a data binding;
 * binding a row sets its view model into the layout's viewModel variable and flushes at once.
 * While attached to a list, the adapter listens to the PlayerController. On each player change it
 * tells observable view models that nowPlayingIndicatorVisibility changed, so song rows redraw
 * their indicator.
 */
package com.zenvolin.music.ui;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.BR;
import com.zenvolin.music.player.PlayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of data-bound rows, each a layout with its view model. Rows that mark the playing song
 * are told when the player changes.
 */
public class BindingRowAdapter extends RecyclerView.Adapter<BindingRowAdapter.Holder>
        implements PlayerController.Listener {

    /** One row: its layout and the view model bound to it, or a click for a row without one. */
    public static class Row {
        /**
         * Layout resource id; getItemViewType returns it, so it also picks which layout a holder
         * is inflated with.
         */
        public final int layout;
        public final Object viewModel;
        /**
         * Null for rows whose layout handles clicks through its view model; only a non-null
         * listener is set on the row's root view.
         */
        public final View.OnClickListener onClick;

        public Row(int layout, Object viewModel) {
            this(layout, viewModel, null);
        }

        public Row(int layout, Object viewModel, View.OnClickListener onClick) {
            this.layout = layout;
            this.viewModel = viewModel;
            this.onClick = onClick;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * setRows replaces this reference without copying, so the caller and the adapter share the
     * same list.
     */
    private List<Row> mRows = new ArrayList<>();

    public void setRows(List<Row> rows) {
        mRows = rows;
        // Refreshes the whole list, with no per-item change events or animations.
        notifyDataSetChanged();
    }

    public List<Row> getRows() {
        return mRows;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id means onCreateViewHolder receives it as its viewType argument
        // and can inflate it directly.
        return mRows.get(position).layout;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int layout) {
        // The parent is passed so layout params resolve, but attachToRoot is false because
        // RecyclerView attaches item views itself.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Row row = mRows.get(position);
        holder.binding.setVariable(BR.viewModel, row.viewModel);
        if (row.onClick != null) {
            holder.binding.getRoot().setOnClickListener(row.onClick);
        }
        // Binds immediately instead of on the next frame, so a recycled row never shows the
        // previous row's values.
        holder.binding.executePendingBindings();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Player callbacks are received only while the adapter is attached to a list.
        PlayerController.get(recyclerView.getContext()).addListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        PlayerController.get(recyclerView.getContext()).removeListener(this);
    }

    @Override
    public void onPlayerChanged() {
        // Only BaseObservable view models are notified; rows with a null or plain view model, such
        // as the shuffle row, are skipped.
        for (Row row : mRows) {
            if (row.viewModel instanceof BaseObservable) {
                ((BaseObservable) row.viewModel).notifyPropertyChanged(BR.nowPlayingIndicatorVisibility);
            }
        }
    }
}
