/*
 * Inflates the instance_song_drag row and keeps its title, detail, playing indicator and two click
 * targets in step with a PlaylistSongViewModel. setViewModel registers the model as observed field
 * 0. Each property the model reports then reaches onFieldChange, which ORs one bit into
 * mDirtyFlags and lets the base class schedule a rebind. executeBindings takes and zeroes the
 * flags under the lock and writes only the views whose masks meet them. Every access to
 * mDirtyFlags is inside synchronized (this), so a bit set after a pass has copied the flags waits
 * for the next pass.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.playlist.PlaylistSongViewModel;

/**
 * Binds one playlist row (title, detail, playing indicator, row and menu clicks) to a
 * PlaylistSongViewModel. Dirty bits: 1 means the model was replaced or BR._all changed, 2 means
 * title, 4 means detail, 8 means the indicator visibility, and 16 means full invalidation.
 */
public class InstanceSongDragBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the handle's view id to slot 5 so that mapBindings finds it by id; slots 0 to 4 are
     * found through the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView handle;
    public final ImageView instancePlayingIndicator;
    public final TextView songDetail;
    public final ConstraintLayout songDragRoot;
    public final ImageView songMenu;
    public final TextView songName;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1;
    private PlaylistSongViewModel mViewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle, 5);
    }

    public InstanceSongDragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.handle = (ImageView) bindings[5];
        this.instancePlayingIndicator = (ImageView) bindings[3];
        // The binding tags used for lookup are cleared once each view is captured; handle keeps
        // its tag because it was found by id.
        this.instancePlayingIndicator.setTag(null);
        this.songDetail = (TextView) bindings[2];
        this.songDetail.setTag(null);
        this.songDragRoot = (ConstraintLayout) bindings[0];
        this.songDragRoot.setTag(null);
        this.songMenu = (ImageView) bindings[4];
        this.songMenu.setTag(null);
        this.songName = (TextView) bindings[1];
        this.songName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any partial bits are dropped; 16 is part of every mask
            // in executeBindings, so the next pass rewrites every bound view.
            this.mDirtyFlags = 16L;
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
            // Any other id returns false and leaves the binding unchanged, which tells callers the
            // variable does not belong to this layout.
            case BR.viewModel :
                setViewModel((PlaylistSongViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PlaylistSongViewModel ViewModel) {
        // Moves the observer from the previous model to this one under local id 0, the id that
        // onFieldChange switches on.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Bit 1 sits in every mask, so replacing the model refreshes the texts, the visibility and
        // both listeners.
        super.requestRebind();
    }

    public PlaylistSongViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PlaylistSongViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each recognised property ORs its own bit and returns true so that a rebind is scheduled; any
     * other property returns false and causes no rebind.
     */
    private boolean onChangeViewModel(PlaylistSongViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.detail) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId != BR.nowPlayingIndicatorVisibility) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    protected void executeBindings() {
        View.OnClickListener viewModelOnClickMenu;
        String songDetailGetDetail;
        String songNameGetTitle;
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so this pass owns exactly the
            // changes made before it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlaylistSongViewModel viewModel = this.mViewModel;
        View.OnClickListener viewModelOnClickSong = null;
        int viewModelNowPlayingIndicatorVisibility = 0;
        if ((dirtyFlags & 31) != 0) {
            // Mask 19 is bits 1, 2 and 16. Example: a title change alone gives flags 2; 2 & 19 is
            // 2, so the title is read, while 2 & 21 is 0, so the detail view is left untouched
            // below.
            if ((dirtyFlags & 19) == 0 || viewModel == null) {
                songNameGetTitle = null;
            } else {
                songNameGetTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 21) == 0 || viewModel == null) {
                songDetailGetDetail = null;
            } else {
                songDetailGetDetail = viewModel.getDetail();
            }
            // Mask 17 covers only model replacement and full invalidation, so the row and menu
            // listeners are fetched together and never on a single property change.
            if ((dirtyFlags & 17) == 0 || viewModel == null) {
                viewModelOnClickMenu = null;
            } else {
                viewModelOnClickMenu = viewModel.onClickMenu();
                viewModelOnClickSong = viewModel.onClickSong();
            }
            // Mask 25 adds bit 8 for the indicator; with a null model the value stays 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 25) != 0 && viewModel != null) {
                viewModelNowPlayingIndicatorVisibility = viewModel.getNowPlayingIndicatorVisibility();
            }
        } else {
            songDetailGetDetail = null;
            viewModelOnClickMenu = null;
            songNameGetTitle = null;
        }
        // Each view is written only when its own mask meets the flags; with a null model the texts
        // and listeners are set to null.
        if ((dirtyFlags & 25) != 0) {
            this.instancePlayingIndicator.setVisibility(viewModelNowPlayingIndicatorVisibility);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.songDetail, songDetailGetDetail);
        }
        if ((dirtyFlags & 17) != 0) {
            this.songDragRoot.setOnClickListener(viewModelOnClickSong);
            this.songMenu.setOnClickListener(viewModelOnClickMenu);
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.songName, songNameGetTitle);
        }
    }

    /**
     * Uses the default binding component; the overload below hands the layout id to
     * DataBindingUtil, which builds this binding.
     */
    public static InstanceSongDragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstanceSongDragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.instance_song_drag, root, attachToRoot, bindingComponent);
    }
}
