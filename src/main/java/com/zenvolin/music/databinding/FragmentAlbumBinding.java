/*
 * Binds an AlbumViewModel to the album fragment layout, which has a hero ImageView and a
 * RecyclerView inside a CoordinatorLayout. The collapsing toolbar and toolbar are exposed as
 * fields but never written. The model is the only observable, in slot 0, and its property
 * notifications set bits in mDirtyFlags through onChangeViewModel. setViewModel and invalidateAll
 * also set bits and request a rebind. executeBindings takes the bits under the lock, reads the
 * getters whose masks match, and passes the values to the height, image and RecyclerView setters.
 * The static inflate methods build the binding from R.layout.fragment_album.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.binding.BindingAdapters;
import com.zenvolin.music.ui.library.album.AlbumViewModel;
import com.zenvolin.music.view.binding.ImageBindingAdapter;
import com.zenvolin.music.view.binding.RecyclerViewBindingAdapter;

public class FragmentAlbumBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views 3 and 4 have ids but no expressions, so they are found by id and keep their tags,
        // unlike the bound views 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    // views
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.support.v7.widget.RecyclerView mboundView2;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private AlbumViewModel mViewModel;
    // dirty count: 6
    // dirty flag 0 : 0x1L = viewModel
    // dirty flag 1 : 0x2L = heroImageHeight
    // dirty flag 2 : 0x4L = heroImage
    // dirty flag 3 : 0x8L = adapter
    // dirty flag 4 : 0x10L = itemDecorations
    // dirty flag 5 : 0x20L = invalidateAll
    private long mDirtyFlags = -1L;

    public FragmentAlbumBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the single observable slot, which the view model uses.
        super(bindingComponent, root, 1);
        // 5 slots: 0 to 2 are the bound views, and 3 and 4 are the toolbar views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        setRootTag(root);
        // This runs last, so the pass it schedules finds every view field assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so the first pass fills all three
            // bound views.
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
        // Any id other than BR.viewModel returns false and is ignored.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.zenvolin.music.ui.library.album.AlbumViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.zenvolin.music.ui.library.album.AlbumViewModel ViewModel) {
        // The model takes slot 0, so its notifications reach onFieldChange as local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so replacing the model rebinds the image, height and list.
            mDirtyFlags |= 0x1L;
        }
        // BR.viewModel matches the one raised by the other bindings' setViewModel.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Anything else returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.zenvolin.music.ui.library.album.AlbumViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The heroImageHeight, heroImage, adapter and itemDecorations ids set their own bits, and
     * BR._all marks the whole model. Any other id returns false.
     */
    private boolean onChangeViewModel(com.zenvolin.music.ui.library.album.AlbumViewModel ViewModel, int fieldId) {
        // BR._all sets the model bit 0x1, which every getter read in executeBindings checks.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.heroImageHeight) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.heroImage) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.adapter) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.itemDecorations) {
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
        // The bits are swapped out under the lock, so a notification during the pass sets a new
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.music.ui.library.album.AlbumViewModel viewModel = mViewModel;
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> heroImage = null;
        android.support.v7.widget.RecyclerView.Adapter adapter = null;
        android.support.v7.widget.RecyclerView.LayoutManager layoutManager = null;
        int viewModelHeroImageHeight = 0;
        android.support.v7.widget.RecyclerView.ItemDecoration[] itemDecorations = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is 0x20 | 0x2 | 0x1. A heroImageHeight notification (0x2) therefore rereads
            // only this getter and reapplies only the image height.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.heroImageHeight
                    viewModelHeroImageHeight = viewModel.getHeroImageHeight();
                }
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    adapter = viewModel.getAdapter();
                }
            }

            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.heroImage
                    heroImage = viewModel.getHeroImage();
                }
            }

            // Mask 0x21 holds only the model and invalidateAll bits, so the layout manager is read
            // when the model is set, when it notifies BR._all, or on invalidateAll.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.layoutManager
                    layoutManager = viewModel.getLayoutManager();
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemDecorations
                    itemDecorations = viewModel.getItemDecorations();
                }
            }
        }
        // Values stay at their defaults when the model is null and are still passed on, so a null
        // model also reaches the view setters below.
        if ((dirtyFlags & 0x23L) != 0) {

            BindingAdapters.setHeight(this.mboundView1, viewModelHeroImageHeight);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            ImageBindingAdapter.setImageSource(this.mboundView1, heroImage);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView2.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView2.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            RecyclerViewBindingAdapter.setItemDecorations(this.mboundView2, itemDecorations);
        }
    }

    public static FragmentAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_album and returns the binding created for
        // that layout. attachToRoot has LayoutInflater's meaning.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_album, root, attachToRoot, bindingComponent);
    }

}
