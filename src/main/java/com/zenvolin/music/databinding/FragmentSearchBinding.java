/*
 * Binds a SearchViewModel to a layout that is a single RecyclerView, installing the adapter,
 * layout manager and item decorations the view model returns. setViewModel, invalidateAll and view
 * model notifications dispatched through onFieldChange record bits in mDirtyFlags. executeBindings
 * takes and clears those bits and re-applies only the list properties they cover. Bit 0x1 is the
 * view model, 0x2 the adapter, 0x4 the layout manager, 0x8 the decorations and 0x10 full
 * invalidation. Instances are created by the inflate methods from the fragment_search layout.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.search.SearchViewModel;
import com.zenvolin.music.view.binding.RecyclerViewBindingAdapter;

public class FragmentSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RecyclerView mboundView0;
    // view model
    private SearchViewModel mViewModel;
    // state flags
    private long mDirtyFlags = -1L;

    public FragmentSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot is reserved; slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // Only one view is mapped, and index 0 is the root itself, so the bound RecyclerView and
        // the tagged root are the same view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the list is set up even if no view model is ever assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits, since 0x10 alone satisfies every mask used during
            // binding.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports whether any bit is still waiting for executeBindings.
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
                setViewModel((SearchViewModel) variable);
                break;
            default:
                // Any id other than viewModel is left unhandled and reported as false.
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Re-points listener slot 0 at the new view model, or clears it for null, so later
        // notifications come from the current object only.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The views change only when the scheduled rebind runs, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Routes notifications from slot 0, the view model, to the bit-setting handler.
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        // Only BR._all, adapter, layoutManager and itemDecorations are tracked. Any other property
        // change returns false and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                // A whole-object change is treated like assigning a new view model, so all three
                // list properties are re-read.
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
            // Takes the pending bits and resets them under the lock, so changes made during this
            // pass are kept for the next one.
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = mViewModel;
        // field viewModel.adapter
        RecyclerView.Adapter viewModelAdapter = null;
        // field viewModel.layoutManager
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        // field viewModel.itemDecorations
        RecyclerView.ItemDecoration[] viewModelItemDecorations = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a layout manager notification sets 0x4; 0x4 & 0x15 is nonzero, so the
            // layout manager is re-read, while 0x4 & 0x13 and 0x4 & 0x19 are zero, so the adapter
            // and decorations are left alone.
            if (((dirtyFlags & 0x13L) != 0)) {

                // A null view model keeps the value null; it is still applied below.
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

            // Passing null here detaches whatever adapter the list had.
            this.mboundView0.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView0.setLayoutManager(viewModelLayoutManager);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Item decorations are applied by a project helper that takes the whole array.
            RecyclerViewBindingAdapter.setItemDecorations(this.mboundView0, viewModelItemDecorations);
        }
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_search and returns it typed as this binding.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
}
