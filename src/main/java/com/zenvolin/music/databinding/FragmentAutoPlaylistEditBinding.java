/*
 * Binds a layout whose only root view is a RecyclerView to an AutoPlaylistEditViewModel, with the
 * scroll position bound in both directions. setViewModel registers the model as observed slot 0,
 * so its property changes arrive through onFieldChange, where each property id sets its own bit in
 * mDirtyFlags and a rebind is requested. executeBindings then takes and clears those bits under
 * the lock. It re-reads from the model only the properties whose own bit, the model bit 0x1 or the
 * full-refresh bit 0x20 is set, and pushes them to the RecyclerView. In the other direction,
 * scrollPositionAttrChanged copies the view's scroll position back into the model.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.playlist.edit.AutoPlaylistEditViewModel;
import com.zenvolin.music.view.binding.RecyclerViewBindingAdapter;

public class FragmentAutoPlaylistEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RecyclerView recyclerView;
    private AutoPlaylistEditViewModel mViewModel;
    /**
     * Reverse half of the scroll position binding: it reads the position from the view and writes
     * it to whichever model is current when onChange fires, and does nothing while no model is
     * set. It is attached to the RecyclerView only on a full refresh (bit 0x20).
     */
    private InverseBindingListener scrollPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.scrollPosition
            int scrollPosition = RecyclerViewBindingAdapter.getScrollPosition(recyclerView);
            AutoPlaylistEditViewModel viewModel = FragmentAutoPlaylistEditBinding.this.mViewModel;
            if (viewModel != null) {
                viewModel.setScrollPosition(scrollPosition);
            }
        }
    };
    /**
     * Bit layout: 0x1 model replaced or BR._all, 0x2 adapter, 0x4 layoutManager, 0x8
     * itemDecorations, 0x10 scrollPosition, 0x20 full refresh. It starts with every bit set, and
     * the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentAutoPlaylistEditBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // mapBindings is given one view, so index 0 is the root RecyclerView; clearing its tag
        // removes the layout's binding tag once the view is mapped.
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x20, which applies every property and attaches the
        // scroll listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x20 alone is enough because each mask in executeBindings
            // includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
                setViewModel((AutoPlaylistEditViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AutoPlaylistEditViewModel viewModel) {
        // Registering at local id 0 makes this model's property changes reach case 0 of
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is part of every property mask, so a new model re-reads adapter,
            // layoutManager, itemDecorations and scrollPosition, but the scroll listener is not
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AutoPlaylistEditViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for the five ids it maps to a bit, which tells the framework a rebind is
     * needed; other ids from the same model are ignored.
     */
    private boolean onChangeViewModel(AutoPlaylistEditViewModel ViewModel, int fieldId) {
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
        } else if (fieldId == BR.scrollPosition) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelScrollPosition = 0;
        RecyclerView.ItemDecoration[] viewModelItemDecorations = null;
        RecyclerView.Adapter viewModelAdapter = null;
        // With no model, the defaults above are pushed instead: null adapter, null layout manager,
        // null decorations and scroll position 0.
        AutoPlaylistEditViewModel viewModel = mViewModel;
        RecyclerView.LayoutManager viewModelLayoutManager = null;

        // 0x3f covers all six bits. Each inner mask is its property bit plus 0x1 and 0x20, e.g.
        // 0x23 = 0x20 | 0x2 | 0x1 for the adapter.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read viewModel.adapter
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            // read viewModel.layoutManager
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    viewModelLayoutManager = viewModel.getLayoutManager();
                }
            }
            // read viewModel.scrollPosition
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelScrollPosition = viewModel.getScrollPosition();
                }
            }
            // read viewModel.itemDecorations
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    viewModelItemDecorations = viewModel.getItemDecorations();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            recyclerView.setLayoutManager(viewModelLayoutManager);
        }

        if ((dirtyFlags & 0x29L) != 0) {

            RecyclerViewBindingAdapter.setItemDecorations(recyclerView, viewModelItemDecorations);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: a scrollPosition change alone gives dirtyFlags 0x10, which matches only
            // 0x31 here, so only the scroll position is pushed.
            RecyclerViewBindingAdapter.setScrollPosition(recyclerView, viewModelScrollPosition);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only 0x20 triggers this, so the listener is attached on the first pass and on later
            // invalidateAll calls, not when the model is replaced.
            RecyclerViewBindingAdapter.setScrollPositionListener(recyclerView, scrollPositionAttrChanged);
        }
    }

    public static FragmentAutoPlaylistEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAutoPlaylistEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_auto_playlist_edit, root, attachToRoot, bindingComponent);
    }

}
