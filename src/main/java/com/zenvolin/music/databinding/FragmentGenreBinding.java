/*
 * Binds a layout whose root view is a RecyclerView to a GenreViewModel, taking the adapter, layout
 * manager and item decorations from the model in one direction only. setViewModel registers the
 * model as observed slot 0, and its change notifications land in onChangeViewModel, which records
 * one bit per property in mDirtyFlags. executeBindings takes and clears those bits under the lock.
 * It then reapplies only the properties whose own bit, the model bit 0x1 or the full-refresh bit
 * 0x10 is set.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.genre.GenreViewModel;
import com.zenvolin.music.view.binding.RecyclerViewBindingAdapter;

public class FragmentGenreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RecyclerView recyclerView;
    private GenreViewModel mViewModel;
    /**
     * Bits: 0x1 model, 0x2 adapter, 0x4 layoutManager, 0x8 itemDecorations, 0x10 full refresh. The
     * initial -1 is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentGenreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Index 0 is the root view, and its layout binding tag is cleared once it is mapped.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Each property mask in executeBindings contains 0x10, so this single bit reapplies
            // all three properties.
            mDirtyFlags = 0x10L;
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
                setViewModel((GenreViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GenreViewModel viewModel) {
        // Slot 0 matches the case in onFieldChange, so later notifications from this model are
        // routed to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 is included in every property mask, so swapping the model re-reads all three
            // properties on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GenreViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, adapter, layoutManager and itemDecorations set a bit. Any other id returns
     * false and triggers nothing.
     */
    private boolean onChangeViewModel(GenreViewModel ViewModel, int fieldId) {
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
            // Taking and clearing under the lock means notifications that arrive during this pass
            // set new bits for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter viewModelAdapter = null;
        // Read once into a local so the whole pass uses the same model; if it is null, the views
        // receive null values.
        GenreViewModel viewModel = mViewModel;
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        RecyclerView.ItemDecoration[] viewModelItemDecorations = null;

        // 0x1f means any bit at all. For example, an itemDecorations change alone gives 0x8, which
        // matches only 0x19 = 0x10 | 0x8 | 0x1, so only the decorations are read and applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.adapter
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            // read viewModel.layoutManager
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    viewModelLayoutManager = viewModel.getLayoutManager();
                }
            }
            // read viewModel.itemDecorations
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelItemDecorations = viewModel.getItemDecorations();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.recyclerView.setLayoutManager(viewModelLayoutManager);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // Delegates to RecyclerViewBindingAdapter, which receives the whole array from the
            // model, or null when there is no model.
            RecyclerViewBindingAdapter.setItemDecorations(this.recyclerView, viewModelItemDecorations);
        }
    }

    public static FragmentGenreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGenreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_genre, root, attachToRoot, bindingComponent);
    }

}
