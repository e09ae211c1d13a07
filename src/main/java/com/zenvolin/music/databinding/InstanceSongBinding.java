/*
 * Binds a SongViewModel to a song row of five views: title text, detail text, a now-playing
 * indicator, a menu icon and the root layout. The model is observed under local field 0, and its
 * title, detail and indicator-visibility notifications each set one bit. executeBindings later
 * rereads only those values. When the model is replaced or invalidateAll runs, it rereads all
 * values plus the two click listeners. The static inflate methods create the row and return its
 * binding.
 */
package com.zenvolin.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;

public class InstanceSongBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so all five views are found by their tags, and each tag is cleared in
     * the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView instancePlayingIndicator;
    public final android.widget.TextView songDetail;
    public final android.widget.ImageView songMenu;
    public final android.widget.TextView songName;

    private final android.support.constraint.ConstraintLayout rootLayout;
    // variables
    private com.zenvolin.music.ui.library.SongViewModel mViewModel;

    public InstanceSongBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observed field, the view model.
        super(bindingComponent, root, 1);
        // Slot order is 0 root, 1 name, 2 detail, 3 indicator, 4 menu.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.instancePlayingIndicator = (android.widget.ImageView) bindings[3];
        this.instancePlayingIndicator.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.songDetail = (android.widget.TextView) bindings[2];
        this.songDetail.setTag(null);
        this.songMenu = (android.widget.ImageView) bindings[4];
        this.songMenu.setTag(null);
        this.songName = (android.widget.TextView) bindings[1];
        this.songName.setTag(null);
        // Makes this binding retrievable from the root view.
        setRootTag(root);
        // Schedules the first bind with only the invalidateAll bit set.
        invalidateAll();
    }

    /**
     * 0x10 replaces all pending bits. Because 0x10 is in every mask of executeBindings, the next
     * pass rebinds all five views.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel id, and a value that is not a SongViewModel throws
     * ClassCastException. Other ids return false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.zenvolin.music.ui.library.SongViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observation moves to the new model under local id 0. Bit 0x1 then makes the next pass reread
     * every value and both listeners.
     */
    public void setViewModel(com.zenvolin.music.ui.library.SongViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Returns the model last set, which may be null.
     */
    public com.zenvolin.music.ui.library.SongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenvolin.music.ui.library.SongViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: title, detail and the indicator visibility. BR._all
     * means all properties and sets the model bit; others return false.
     */
    private boolean onChangeViewModel(com.zenvolin.music.ui.library.SongViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // title
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // detail
        else if (fieldId == BR.detail) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // nowPlayingIndicatorVisibility
        else if (fieldId == BR.nowPlayingIndicatorVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bits set during the writes for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Null-model defaults: visibility 0 equals View.VISIBLE, so the indicator shows, and the
        // text and listeners become null.
        int viewModelNowPlayingIndicatorVisibility = 0;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelOnClickMenu = null;
        java.lang.String viewModelDetail = null;
        android.view.View.OnClickListener viewModelOnClickSong = null;
        com.zenvolin.music.ui.library.SongViewModel viewModel = mViewModel;

        // 0x1f spans the five bits. Each inner mask is one property bit plus 0x1 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a visibility change sets 0x8. Since 0x8 & 0x19 is nonzero, only the
            // indicator is updated, while 0x8 & 0x13, 0x8 & 0x15 and 0x8 & 0x11 are all zero.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nowPlayingIndicatorVisibility
                        viewModelNowPlayingIndicatorVisibility = viewModel.getNowPlayingIndicatorVisibility();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
            }
            // The listeners have no property bit, so they change only with the model or a full
            // invalidate.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onClickMenu()
                        viewModelOnClickMenu = viewModel.onClickMenu();
                        // read viewModel.onClickSong()
                        viewModelOnClickSong = viewModel.onClickSong();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.instancePlayingIndicator.setVisibility(viewModelNowPlayingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A tap on the whole row goes to the song listener, and a tap on the menu icon goes to
            // the menu listener.
            this.rootLayout.setOnClickListener(viewModelOnClickSong);
            this.songMenu.setOnClickListener(viewModelOnClickMenu);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songDetail, viewModelDetail);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songName, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.detail
        flag 3 (0x8L): viewModel.nowPlayingIndicatorVisibility
        flag 4 (0x10L): invalidateAll
    flag mapping end*/

    public static InstanceSongBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot is passed through unchanged, so with true the inflated row is added to root.
     */
    public static InstanceSongBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Assumes R.layout.instance_song inflates to this binding class.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_song, root, attachToRoot, bindingComponent);
    }
}
