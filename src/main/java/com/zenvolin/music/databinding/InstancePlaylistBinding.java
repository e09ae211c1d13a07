/*
 * Binds one playlist row to a PlaylistViewModel: its name, a visibility value for the auto
 * indicator and two click listeners are copied onto the name text, the indicator, the menu icon
 * and the root layout. setViewModel and whole-object change notifications set a dirty bit in
 * mDirtyFlags. executeBindings later drains that bit, reads every view model value in one pass and
 * applies it. Every write to mDirtyFlags and its drain synchronize on this. The constructor maps
 * the four views and calls invalidateAll, so a first pass runs even if no view model is ever set.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.PlaylistViewModel;

public class InstancePlaylistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView playlistAutoIndicator;

    @NonNull
    public final ImageView playlistMenu;

    @NonNull
    public final TextView playlistName;
    private PlaylistViewModel mViewModel;

    /**
     * Bit 0x1 marks a new or changed view model and 0x2 a full invalidation. The starting value -1
     * has every bit set until invalidateAll in the constructor replaces it.
     */
    private long mDirtyFlags = -1;

    public InstancePlaylistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // The layout holds four bound views, found by index: 0 root layout, 1 name, 2 auto
        // indicator, 3 menu. Each tag is cleared afterwards because it only served that lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);

        this.playlistAutoIndicator = ((ImageView) bindings[2]);
        this.playlistAutoIndicator.setTag(null);

        this.playlistMenu = ((ImageView) bindings[3]);
        this.playlistMenu.setTag(null);

        this.playlistName = ((TextView) bindings[1]);
        this.playlistName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x2 alone is enough because executeBindings tests the
            // mask 0x3, which takes in both bits.
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((PlaylistViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PlaylistViewModel ViewModel) {
        // Slot 0 is the one observed field reserved in the constructor. Registering here moves the
        // listener from the old view model to the new one, so the new one's notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PlaylistViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlaylistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PlaylistViewModel ViewModel, int fieldId) {
        // Only BR._all is acted on. A notification for a single property returns false and
        // schedules nothing, so this row refreshes only when the view model reports a change to
        // all properties or is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaylistViewModel viewModel = mViewModel;
        int viewModelSmartIndicatorVisibility = 0;
        java.lang.String viewModelName = null;
        android.view.View.OnClickListener viewModelOnClickPlaylist = null;
        android.view.View.OnClickListener viewModelOnClickMenu = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults are applied: both listeners and the name are
                // cleared, and visibility is 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.onClickPlaylist()
                    viewModelOnClickPlaylist = viewModel.onClickPlaylist();
                    // read viewModel.onClickMenu()
                    viewModelOnClickMenu = viewModel.onClickMenu();
                    // read viewModel.getSmartIndicatorVisibility()
                    viewModelSmartIndicatorVisibility = viewModel.getSmartIndicatorVisibility();
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnClickPlaylist);
            this.playlistAutoIndicator.setVisibility(viewModelSmartIndicatorVisibility);
            this.playlistMenu.setOnClickListener(viewModelOnClickMenu);
            TextViewBindingAdapter.setText(this.playlistName, viewModelName);
        }
    }

    @NonNull
    public static InstancePlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InstancePlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The returned binding is cast to this class, which holds only while instance_playlist
        // maps to InstancePlaylistBinding.
        return DataBindingUtil.inflate(inflater, R.layout.instance_playlist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
