/*
 * Binds the play/pause, skip-next and skip-back buttons of the now-playing controls to a
 * NowPlayingControllerViewModel. The model is observed as local field 0. onChangeViewModel
 * converts BR._all and togglePlayIcon into dirty bits, and executeBindings reads the matching
 * getters to write the icon and the three click listeners. The control panel binding supplies the
 * model by calling setViewModel from its own executeBindings.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import com.jaypatel.music.BR;
import com.zenvolin.music.ui.nowplaying.NowPlayingControllerViewModel;

/**
 * Play/pause and skip buttons for a NowPlayingControllerViewModel. Dirty bits: 1 means the model
 * was replaced or BR._all changed, 2 means togglePlayIcon, and 4 means full invalidation.
 */
public class ViewNowPlayingControlsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id; all four come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageButton nowPlayingPlayPause;
    public final ImageButton nowPlayingSkipNext;
    public final ImageButton nowPlayingSkipPrev;
    private final ConstraintLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows them to 4.
     */
    private long mDirtyFlags = -1;
    private NowPlayingControllerViewModel mViewModel;

    public ViewNowPlayingControlsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root at 0, skip-back at 1, play/pause at 2 and skip-next at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nowPlayingPlayPause = (ImageButton) bindings[2];
        this.nowPlayingPlayPause.setTag(null);
        this.nowPlayingSkipNext = (ImageButton) bindings[3];
        this.nowPlayingSkipNext.setTag(null);
        this.nowPlayingSkipPrev = (ImageButton) bindings[1];
        this.nowPlayingSkipPrev.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks used by executeBindings (7 and 5), so a full pass sets the
            // icon and all three listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((NowPlayingControllerViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(NowPlayingControllerViewModel ViewModel) {
        // Observed as local id 0, which onFieldChange routes to onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * togglePlayIcon sets only bit 2. That refreshes the play/pause icon without reassigning the
     * click listeners.
     */
    private boolean onChangeViewModel(NowPlayingControllerViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != BR.togglePlayIcon) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    protected void executeBindings() {
        Drawable viewModelGetTogglePlayIcon;
        View.OnClickListener viewModelOnTogglePlayClick = null;
        View.OnClickListener viewModelOnSkipNextClick = null;
        View.OnClickListener viewModelOnSkipBackClick = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NowPlayingControllerViewModel viewModel = this.mViewModel;
        // Mask 7 is bits 1, 2 and 4, so the icon is read on any change; with no model it is set to
        // null.
        if ((dirtyFlags & 7) == 0) {
            viewModelGetTogglePlayIcon = null;
        } else if (viewModel != null) {
            viewModelGetTogglePlayIcon = viewModel.getTogglePlayIcon();
        } else {
            viewModelGetTogglePlayIcon = null;
        }
        // Mask 5 is bits 1 and 4. Example: a togglePlayIcon change alone gives flags 2; 2 & 5 is
        // 0, so no listener getter is called, while 2 & 7 is 2, so the icon is still set below.
        if ((dirtyFlags & 5) != 0 && viewModel != null) {
            viewModelOnSkipNextClick = viewModel.onSkipNextClick();
            viewModelOnSkipBackClick = viewModel.onSkipBackClick();
            viewModelOnTogglePlayClick = viewModel.onTogglePlayClick();
        }
        // With a null model all three buttons get null listeners here, because the locals keep
        // their initial null.
        if ((dirtyFlags & 5) != 0) {
            this.nowPlayingPlayPause.setOnClickListener(viewModelOnTogglePlayClick);
            this.nowPlayingSkipNext.setOnClickListener(viewModelOnSkipNextClick);
            this.nowPlayingSkipPrev.setOnClickListener(viewModelOnSkipBackClick);
        }
        // The icon is written after the listeners; the two writes are independent, and each
        // depends only on its own mask.
        if ((dirtyFlags & 7) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.nowPlayingPlayPause, viewModelGetTogglePlayIcon);
        }
    }
}
