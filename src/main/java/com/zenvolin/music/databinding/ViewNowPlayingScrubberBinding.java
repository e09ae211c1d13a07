/*
 * Keeps a playback scrubber in step with a NowPlayingControllerViewModel: current-time and
 * duration labels, a SeekBar, and a thumb label placed over the bar. Three observed slots feed
 * onFieldChange: slot 0 the model's currentPosition ObservableInt, slot 1 its seekBarPosition
 * ObservableInt, slot 2 the model itself. Each notification ORs one bit into mDirtyFlags under the
 * lock: 0x1 current position, 0x2 seek position, 0x4 whole model, 0x8 position visibility, 0x10
 * duration, 0x20 head visibility, 0x40 head margin, 0x80 head animation, 0x100 enabled, 0x200
 * invalidateAll. executeBindings takes and clears the word and updates only the views whose mask
 * matches.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;

import com.jaypatel.music.BR;
import com.zenvolin.music.binding.BindingAdapters;
import com.zenvolin.music.ui.nowplaying.NowPlayingControllerViewModel;
import com.zenvolin.music.view.TimeView;

public class ViewNowPlayingScrubberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root container is kept only so its tag can be cleared; no binding writes to it.
     */
    private final ConstraintLayout mboundView0;
    public final TimeView nowPlayingDuration;
    public final SeekBar nowPlayingSeekBar;
    public final TimeView nowPlayingSeekThumb;
    public final TimeView nowPlayingTimeCurrent;
    // variables
    private NowPlayingControllerViewModel mViewModel;

    /**
     * Passing 3 to super reserves the three observed slots; mapped indices are 0 root, 1 current
     * time, 2 duration, 3 thumb label, 4 seek bar.
     */
    public ViewNowPlayingScrubberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nowPlayingDuration = (TimeView) bindings[2];
        this.nowPlayingDuration.setTag(null);
        this.nowPlayingSeekBar = (SeekBar) bindings[4];
        this.nowPlayingSeekBar.setTag(null);
        this.nowPlayingSeekThumb = (TimeView) bindings[3];
        this.nowPlayingSeekThumb.setTag(null);
        this.nowPlayingTimeCurrent = (TimeView) bindings[1];
        this.nowPlayingTimeCurrent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask below, so every view refreshes on the next pass.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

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
                setViewModel((NowPlayingControllerViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(NowPlayingControllerViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is also in every mask, so swapping the model rebinds everything and moves the
            // slot 0 and 1 registrations to its observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slots 0 and 1 are the ObservableInts, registered inside executeBindings, while slot 2 is
     * registered in setViewModel; any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentPosition((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSeekBarPosition((android.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * An ObservableInt reports its changes as BR._all, so that is the only id acted on here and in
     * the seek-position handler.
     */
    private boolean onChangeViewModelCurrentPosition(android.databinding.ObservableInt ViewModelCurrentPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSeekBarPosition(android.databinding.ObservableInt ViewModelSeekBarPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.positionVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.songDuration) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.seekBarHeadVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.seekBarHeadMarginLeft) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.seekBarHeadAnimation) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.seekbarEnabled) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.music.ui.nowplaying.NowPlayingControllerViewModel viewModel = mViewModel;
        SeekBar.OnSeekBarChangeListener viewModelOnSeek = null;
        Animation viewModelSeekBarHeadAnimation = null;
        // When the model is null these defaults are bound as they stand: visibility 0
        // (View.VISIBLE), both positions and the duration 0, and the seek bar disabled.
        int viewModelPositionVisibility = 0;
        int viewModelSeekBarPositionGet = 0;
        int viewModelSeekBarHeadTint = 0;
        boolean viewModelSeekbarEnabled = false;
        int viewModelSongDuration = 0;
        int viewModelSeekBarHeadVisibility = 0;
        float viewModelSeekBarHeadMarginLeft = 0;
        int viewModelCurrentPositionGet = 0;
        android.databinding.ObservableInt viewModelCurrentPosition = null;
        android.databinding.ObservableInt viewModelSeekBarPosition = null;

        // 0x3ff covers all ten bits, so the reads run only when at least one bit is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x224L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.seekBarHeadVisibility
                        viewModelSeekBarHeadVisibility = viewModel.getSeekBarHeadVisibility();
                    }
            }
            if (((dirtyFlags & 0x20cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.positionVisibility
                        viewModelPositionVisibility = viewModel.getPositionVisibility();
                    }
            }
            if (((dirtyFlags & 0x284L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.seekBarHeadAnimation
                        viewModelSeekBarHeadAnimation = viewModel.getSeekBarHeadAnimation();
                    }
            }
            // The head tint and the seek listener have no property bit; they are read again only
            // on a new model or invalidateAll.
            if (((dirtyFlags & 0x204L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.seekBarHeadTint
                        viewModelSeekBarHeadTint = viewModel.getSeekBarHeadTint();
                        // read viewModel.onSeek
                        viewModelOnSeek = viewModel.onSeek();
                    }
            }
            // Example: currentPosition.set(x) arrives through slot 0 as BR._all and sets 0x1; 0x1
            // & 0x205 is nonzero but 0x1 & 0x206 is zero, so only the current-time label updates.
            if (((dirtyFlags & 0x205L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.currentPosition
                        viewModelCurrentPosition = viewModel.getCurrentPosition();
                    }


                    // Re-registering after each read points slot 0 at whatever ObservableInt the
                    // getter now returns, so later set() calls on it keep arriving as localFieldId
                    // 0.
                    updateRegistration(0, viewModelCurrentPosition);


                    // A null ObservableInt leaves the value at 0.
                    if (viewModelCurrentPosition != null) {
                        // read viewModel.currentPosition.get()
                        viewModelCurrentPositionGet = viewModelCurrentPosition.get();
                    }
            }
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.seekbarEnabled
                        viewModelSeekbarEnabled = viewModel.getSeekbarEnabled();
                    }
            }
            if (((dirtyFlags & 0x206L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.seekBarPosition
                        viewModelSeekBarPosition = viewModel.getSeekBarPosition();
                    }


                    // Slot 1 is moved the same way to the seek-position observable, whose changes
                    // set bit 0x2.
                    updateRegistration(1, viewModelSeekBarPosition);


                    if (viewModelSeekBarPosition != null) {
                        // read viewModel.seekBarPosition.get()
                        viewModelSeekBarPositionGet = viewModelSeekBarPosition.get();
                    }
            }
            if (((dirtyFlags & 0x214L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.songDuration
                        viewModelSongDuration = viewModel.getSongDuration();
                    }
            }
            if (((dirtyFlags & 0x244L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.seekBarHeadMarginLeft
                        viewModelSeekBarHeadMarginLeft = viewModel.getSeekBarHeadMarginLeft();
                    }
            }
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            // Both time labels share one visibility value, so they are shown or hidden together.
            this.nowPlayingDuration.setVisibility(viewModelPositionVisibility);
            this.nowPlayingTimeCurrent.setVisibility(viewModelPositionVisibility);
        }
        if ((dirtyFlags & 0x214L) != 0) {

            // The duration is both the label value and the SeekBar maximum, so progress values
            // must use the same units as the duration.
            this.nowPlayingDuration.setTime(viewModelSongDuration);
            this.nowPlayingSeekBar.setMax(viewModelSongDuration);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.nowPlayingSeekBar.setEnabled(viewModelSeekbarEnabled);
        }
        if ((dirtyFlags & 0x206L) != 0) {

                // One value drives both the bar progress and the thumb label, so moving the thumb
                // updates its text in the same pass.
                android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.nowPlayingSeekBar, viewModelSeekBarPositionGet);
                this.nowPlayingSeekThumb.setTime(viewModelSeekBarPositionGet);
        }
        if ((dirtyFlags & 0x204L) != 0) {

                // Listener and tint are applied together because both come from the same 0x204
                // read.
                NowPlayingControllerViewModel.bindOnSeekListener(this.nowPlayingSeekBar, viewModelOnSeek);
                BindingAdapters.setHeadTint(this.nowPlayingSeekThumb, viewModelSeekBarHeadTint);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            this.nowPlayingSeekThumb.setVisibility(viewModelSeekBarHeadVisibility);
        }
        if ((dirtyFlags & 0x244L) != 0) {

                // The thumb offset is passed on as the float from getSeekBarHeadMarginLeft, which
                // is 0 when the model is null.
                NowPlayingControllerViewModel.bindPercentMarginLeft(this.nowPlayingSeekThumb, viewModelSeekBarHeadMarginLeft);
        }
        if ((dirtyFlags & 0x284L) != 0) {

                // The head animation is rebound only on its own bit 0x80, a new model or
                // invalidateAll.
                BindingAdapters.setHeadAnimation(this.nowPlayingSeekThumb, viewModelSeekBarHeadAnimation);
        }
        if ((dirtyFlags & 0x205L) != 0) {

                // Only the current-time label reads the currentPosition observable; the seek bar
                // follows seekBarPosition instead.
                this.nowPlayingTimeCurrent.setTime(viewModelCurrentPositionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
