/*
 * Binds a PlaylistViewModel to a layout made of a CoordinatorLayout that holds one RecyclerView,
 * and pushes the view model's adapter, layout manager and item decorations into that list. Changes
 * are recorded as bits in mDirtyFlags. setViewModel, invalidateAll and view model notifications
 * routed through onFieldChange and onChangeViewModel set those bits. executeBindings later reads
 * and clears them, then updates only the list properties whose bits are set. Setting the view
 * model schedules that pass through requestRebind rather than applying it at once. The static
 * inflate methods build an instance from the fragment_playlist layout.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.playlist.PlaylistViewModel;
import com.zenvolin.music.view.binding.RecyclerViewBindingAdapter;

public class FragmentPlaylistBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root of the layout, captured only so its tag can be cleared; nothing is bound to it.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * The only view that receives bound values.
     */
    @NonNull
    private final RecyclerView mboundView1;
    // view model
    private PlaylistViewModel mViewModel;
    // state flags
    private long mDirtyFlags = -1L;

    public FragmentPlaylistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument 1 is the number of observable listener slots; slot 0 is the view
        // model registered in setViewModel.
        super(bindingComponent, root, 1);
        // Two views are mapped: index 0 is the CoordinatorLayout root and index 1 is the
        // RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first rebind apply every property even before a view model is set, in which
        // case null is pushed for each one.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x10 on its own already passes every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((PlaylistViewModel) variable);
                break;
            default:
                // Unknown ids report false; a viewModel value of another type fails the cast
                // above.
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PlaylistViewModel ViewModel) {
        // Moves the slot 0 listener from the old view model to the new one, or drops it when the
        // argument is null, before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so any other slot is ignored.
                return onChangeViewModel((PlaylistViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 marks a new or wholly changed view model, 0x2 the adapter, 0x4 the layout manager
     * and 0x8 the decorations; returning true lets the base class schedule a rebind.
     */
    private boolean onChangeViewModel(PlaylistViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.adapter) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.layoutManager) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.itemDecorations) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        PlaylistViewModel viewModel = mViewModel;
        // field viewModel.adapter
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapter = null;
        // field viewModel.layoutManager
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        // field viewModel.itemDecorations
        RecyclerView.ItemDecoration[] viewModelItemDecorations = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Each mask joins its own bit with 0x1 and 0x10. For example, an adapter notification
            // sets 0x2, and 0x2 & 0x13 is nonzero, so the adapter is re-read; 0x2 & 0x15 and 0x2 &
            // 0x19 are zero, so the layout manager and decorations stay as they are.
            if (((dirtyFlags & 0x13L) != 0)) {

                // With no view model the value stays null, and that null is still pushed to the
                // RecyclerView below.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.getLayoutManager();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.itemDecorations
                    viewModelItemDecorations = viewModel.getItemDecorations();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView1.setLayoutManager(viewModelLayoutManager);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Decorations go through a project binding helper rather than through a RecyclerView
            // setter.
            RecyclerViewBindingAdapter.setItemDecorations(this.mboundView1, viewModelItemDecorations);
        }
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_playlist, root, attachToRoot, bindingComponent);
    }
}
