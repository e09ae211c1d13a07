/*
 * Inflates the now-playing control panel and composes three nested bindings (details, controls and
 * scrubber) that all share one NowPlayingControllerViewModel. setViewModel stores the model and
 * flags bit 8. executeBindings then hands that same model to each child and runs each child's
 * pending bindings at once, so the whole panel updates in one pass. invalidateAll and
 * hasPendingBindings also reach into the children, so invalidating or polling the parent covers
 * the nested views. Dirty bits: 1, 2 and 4 stand for the controls, details and scrubber bindings,
 * 8 for the model and 16 for full invalidation.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.nowplaying.NowPlayingControllerViewModel;

public class ViewNowPlayingControlPanelBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout frameLayout;
    private final ConstraintLayout mboundView0;
    public final ViewNowPlayingControlsBinding nowPlayingControllerControls;
    public final ViewNowPlayingDetailsBinding nowPlayingControllerDetails;
    public final ViewNowPlayingScrubberBinding nowPlayingControllerScrubber;
    public final Guideline nowPlayingControllerScrubberOffset;
    public final View view;
    private long mDirtyFlags = -1;
    private NowPlayingControllerViewModel mViewModel;

    static {
        // Seven slots. The root (slot 0) includes details at slot 2 and the scrubber at slot 4;
        // the frame layout (slot 1) includes the controls at slot 3.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_now_playing_details", "view_now_playing_scrubber"}, new int[]{2, 4}, new int[]{R.layout.view_now_playing_details, R.layout.view_now_playing_scrubber});
        sIncludes.setIncludes(1, new String[]{"view_now_playing_controls"}, new int[]{3}, new int[]{R.layout.view_now_playing_controls});
        // The plain view and the guideline are found by id at slots 5 and 6 and get nothing from
        // the model.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.now_playing_controller_scrubber_offset, 6);
    }

    public ViewNowPlayingControlPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed fields: ids 0, 1 and 2 match the child bindings in onFieldChange, and id 3
        // is the model.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nowPlayingControllerControls = (ViewNowPlayingControlsBinding) bindings[3];
        // Marks each child as contained by this binding, so rebinds a child requests are driven
        // through this parent's pass.
        setContainedBinding(this.nowPlayingControllerControls);
        this.nowPlayingControllerDetails = (ViewNowPlayingDetailsBinding) bindings[2];
        setContainedBinding(this.nowPlayingControllerDetails);
        this.nowPlayingControllerScrubber = (ViewNowPlayingScrubberBinding) bindings[4];
        setContainedBinding(this.nowPlayingControllerScrubber);
        this.nowPlayingControllerScrubberOffset = (Guideline) bindings[6];
        this.view = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // The children are invalidated too; their flags are then cleared when executeBindings runs
        // them below.
        this.nowPlayingControllerDetails.invalidateAll();
        this.nowPlayingControllerControls.invalidateAll();
        this.nowPlayingControllerScrubber.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only after this binding's own flags are zero, and outside the
        // lock, so a child's locking never nests inside this one.
        if (this.nowPlayingControllerDetails.hasPendingBindings()) {
            return true;
        }
        if (this.nowPlayingControllerControls.hasPendingBindings()) {
            return true;
        }
        if (this.nowPlayingControllerScrubber.hasPendingBindings()) {
            return true;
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
        // Local id 3 must match the case in onFieldChange that routes model changes to
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNowPlayingControllerControls((ViewNowPlayingControlsBinding) object, fieldId);
            case 1:
                return onChangeNowPlayingControllerDetails((ViewNowPlayingDetailsBinding) object, fieldId);
            case 2:
                return onChangeNowPlayingControllerScrubber((ViewNowPlayingScrubberBinding) object, fieldId);
            case 3:
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The three child handlers each react only to BR._all and set their own bit. executeBindings
     * tests only bits 8 and 16, so these bits keep hasPendingBindings true until the next pass
     * zeroes them.
     */
    private boolean onChangeNowPlayingControllerControls(ViewNowPlayingControlsBinding nowPlayingControllerControls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNowPlayingControllerDetails(ViewNowPlayingDetailsBinding nowPlayingControllerDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNowPlayingControllerScrubber(ViewNowPlayingScrubberBinding nowPlayingControllerScrubber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR._all marks the panel; single-property changes are left to the child bindings, which
     * receive the model in executeBindings.
     */
    private boolean onChangeViewModel(NowPlayingControllerViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NowPlayingControllerViewModel viewModel = this.mViewModel;
        // Mask 24 is bits 8 and 16, so the model is pushed to the children only after it was
        // replaced or everything was invalidated. Example: flags 1 from a controls change give 1 &
        // 24 = 0, so the three setViewModel calls are skipped.
        if ((dirtyFlags & 24) != 0) {
            this.nowPlayingControllerControls.setViewModel(viewModel);
            this.nowPlayingControllerDetails.setViewModel(viewModel);
            this.nowPlayingControllerScrubber.setViewModel(viewModel);
        }
        // Runs whatever the flags are, so any child with pending changes is brought up to date in
        // this same pass, in the order details, controls, scrubber.
        executeBindingsOn(this.nowPlayingControllerDetails);
        executeBindingsOn(this.nowPlayingControllerControls);
        executeBindingsOn(this.nowPlayingControllerScrubber);
    }

    public static ViewNowPlayingControlPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewNowPlayingControlPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_now_playing_control_panel, root, attachToRoot, bindingComponent);
    }
}
