/*
 * Inflates the instance_song_queue row and mirrors a QueueSongViewModel's title, detail, playing
 * indicator and click handlers into it. The model is observed as local field 0. onChangeViewModel
 * turns each reported property into a dirty bit, and executeBindings consumes those bits to update
 * just the affected views. The clickable row root is held in a private field instead of a public
 * one, so the row click is wired solely from the model's onClickSong listener here.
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
import com.zenvolin.music.ui.nowplaying.QueueSongViewModel;

/**
 * Binds one queue row to a QueueSongViewModel; the row root is held privately as mboundView0.
 * Dirty bits: 1 means the model was replaced or BR._all changed, 2 means title, 4 means
 * detail, 8 means the indicator visibility, and 16 means full invalidation.
 */
public class InstanceSongQueueBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the handle is located by its view id, at slot 5; the other five views come from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView handle;
    public final ImageView instancePlayingIndicator;
    private final ConstraintLayout mboundView0;
    public final TextView songDetail;
    public final ImageView songMenu;
    public final TextView songName;
    /**
     * All bits are set until invalidateAll in the constructor narrows the flags to 16.
     */
    private long mDirtyFlags = -1;
    private QueueSongViewModel mViewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle, 5);
    }

    public InstanceSongQueueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six slots: the root at 0, title at 1, detail at 2, indicator at 3, menu at 4 and handle
        // at 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.handle = (ImageView) bindings[5];
        this.instancePlayingIndicator = (ImageView) bindings[3];
        this.instancePlayingIndicator.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.songDetail = (TextView) bindings[2];
        this.songDetail.setTag(null);
        this.songMenu = (ImageView) bindings[4];
        this.songMenu.setTag(null);
        this.songName = (TextView) bindings[1];
        this.songName.setTag(null);
        setRootTag(root);
        // Runs once every view field is assigned, because the rebind it schedules writes to those
        // fields.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 16, which every mask in executeBindings includes, so
            // the whole row is rebound.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit remains, including the initial -1 and bits set after the last
            // pass.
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
                setViewModel((QueueSongViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(QueueSongViewModel ViewModel) {
        // Observing under local id 0 ties model notifications to the case 0 branch of
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is requested after the bit is set, so the scheduled pass sees the new model.
        super.requestRebind();
    }

    public QueueSongViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((QueueSongViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returns false for properties the row does not show, so they trigger no rebind.
     */
    private boolean onChangeViewModel(QueueSongViewModel viewModel, int fieldId) {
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
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags atomically; notifications arriving during the pass set
            // fresh bits for a later pass.
            this.mDirtyFlags = 0L;
        }
        QueueSongViewModel viewModel = this.mViewModel;
        View.OnClickListener viewModelOnClickSong = null;
        int viewModelNowPlayingIndicatorVisibility = 0;
        // Mask 31 is all five bits; with no bit set every value stays null or 0 and nothing below
        // is written.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) == 0 || viewModel == null) {
                songNameGetTitle = null;
            } else {
                songNameGetTitle = viewModel.getTitle();
            }
            // Example: a detail change alone gives flags 4; 4 & 21 is 4, so the detail is read,
            // while 4 & 19, 4 & 17 and 4 & 25 are all 0, so the title, listeners and indicator
            // keep their current values.
            if ((dirtyFlags & 21) == 0 || viewModel == null) {
                songDetailGetDetail = null;
            } else {
                songDetailGetDetail = viewModel.getDetail();
            }
            if ((dirtyFlags & 17) == 0 || viewModel == null) {
                viewModelOnClickMenu = null;
            } else {
                // The two listeners are read only on model replacement or full invalidation (mask
                // 17), never for a single property.
                viewModelOnClickMenu = viewModel.onClickMenu();
                viewModelOnClickSong = viewModel.onClickSong();
            }
            // Example: flags 8 from a visibility change give 8 & 25 = 8, so only the indicator is
            // refreshed.
            if ((dirtyFlags & 25) != 0 && viewModel != null) {
                viewModelNowPlayingIndicatorVisibility = viewModel.getNowPlayingIndicatorVisibility();
            }
        } else {
            songNameGetTitle = null;
            songDetailGetDetail = null;
            viewModelOnClickMenu = null;
        }
        if ((dirtyFlags & 25) != 0) {
            this.instancePlayingIndicator.setVisibility(viewModelNowPlayingIndicatorVisibility);
        }
        // With a null model both listeners are set to null, so the row and menu stop responding to
        // clicks.
        if ((dirtyFlags & 17) != 0) {
            this.mboundView0.setOnClickListener(viewModelOnClickSong);
            this.songMenu.setOnClickListener(viewModelOnClickMenu);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.songDetail, songDetailGetDetail);
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.songName, songNameGetTitle);
        }
    }

    public static InstanceSongQueueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstanceSongQueueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.instance_song_queue, root, attachToRoot, bindingComponent);
    }
}
