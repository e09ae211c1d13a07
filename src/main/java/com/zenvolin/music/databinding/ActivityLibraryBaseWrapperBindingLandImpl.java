/*
 * Binds a BaseLibraryActivityViewModel to the landscape library wrapper layout: the content
 * container, the miniplayer holder and five other mapped views. Changes reach onFieldChange, which
 * turns each view-model property id into one bit of mDirtyFlags and returns true. A new value
 * inside the miniplayerHeight or miniplayerAlpha observable is handled the same way. setViewModel
 * and invalidateAll also set bits and then request a rebind. executeBindings later takes and
 * clears the bits under the lock, calls only the getters whose masks match, and pushes those
 * values into the views. Every read and write of mDirtyFlags happens inside synchronized(this), so
 * changes from other threads are merged into the next pass.
 */
package com.zenvolin.music.databinding;

import android.view.View;

import com.jaypatel.music.BR;
import com.zenvolin.music.binding.BindingAdapters;
import com.zenvolin.music.view.NestedCoordinatorLayout;

/**
 * Fills the libraryBaseWrapperContainer and miniplayerHolder fields and mViewModel, which are
 * declared on the superclass, from the mapped views.
 */
public class ActivityLibraryBaseWrapperBindingLandImpl extends ActivityLibraryBaseWrapperBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that are found only by
     * id, so mapBindings locates every view by its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final NestedCoordinatorLayout mboundView0;
    private final android.view.View mboundView1;
    private final android.widget.FrameLayout mboundView4;
    private final android.view.View mboundView5;
    private final android.widget.FrameLayout mboundView6;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with the
     * single 0x400 bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityLibraryBaseWrapperBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and returns an array of 7 views indexed by binding
        // position, with 0 as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLibraryBaseWrapperBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for miniplayerHeight, 1 for miniplayerAlpha and 2
        // for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.libraryBaseWrapperContainer.setTag(null);
        this.mboundView0 = (NestedCoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.miniplayerHolder.setTag(null);
        setRootTag(root);
        // This has to run after every view field is assigned, because the pass it schedules writes
        // to all of them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x400 is in every mask in executeBindings
                // and so on its own rewrites every view.
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do, including the bit set by
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted. Other ids return false, which tells the caller this
        // layout does not use that variable.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.zenvolin.music.ui.BaseLibraryActivityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zenvolin.music.ui.BaseLibraryActivityViewModel ViewModel) {
        // Puts the model in observable slot 2, so its property notifications come back through
        // onFieldChange as local id 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every read and write mask, so a new model, or null, refreshes all
            // views.
            mDirtyFlags |= 0x4L;
        }
        // BR.viewModel is the same id both fragment bindings raise from their setViewModel.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. A true result tells the
        // library that something became dirty and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMiniplayerHeight((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMiniplayerAlpha((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModel((com.zenvolin.music.ui.BaseLibraryActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMiniplayerHeight(android.databinding.ObservableInt ViewModelMiniplayerHeight, int fieldId) {
        // An ObservableInt reports a new value with BR._all, so only that id marks bit 0x1. Any
        // other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMiniplayerAlpha(android.databinding.ObservableFloat ViewModelMiniplayerAlpha, int fieldId) {
        // Same rule as the height observable, feeding bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps view-model property ids to dirty bits, and BR._all marks the whole model dirty. The
     * miniplayerHeight and miniplayerAlpha ids reuse the bits of their observables, so replacing
     * the observable on the model rebinds the same views as a change in its value.
     */
    private boolean onChangeViewModel(com.zenvolin.music.ui.BaseLibraryActivityViewModel ViewModel, int fieldId) {
        // BR._all sets only the model bit 0x4, but every getter read checks that bit, so the
        // effect is a full refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.contentStatusBarHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.mainContentVisibillity) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.miniplayerHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetCallback) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.statusBarHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlayingContentVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.miniplayerAlpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.miniplayerVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.miniplayerClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives while views are being
        // written sets a fresh bit and gets its own pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works against one model even if
        // setViewModel runs meanwhile.
        com.zenvolin.music.ui.BaseLibraryActivityViewModel viewModel = mViewModel;
        // The defaults stay 0, 0f or null when the model or an observable is null, so the views
        // are reset rather than left with stale values.
        android.databinding.ObservableInt viewModelMiniplayerHeight = null;
        android.view.View.OnClickListener viewModelMiniplayerClickListener = null;
        int viewModelStatusBarHeight = 0;
        int viewModelContentStatusBarHeight = 0;
        float viewModelMiniplayerAlphaGet = 0f;
        int viewModelMiniplayerVisibility = 0;
        int viewModelMainContentVisibillity = 0;
        int viewModelNowPlayingContentVisibility = 0;
        int viewModelMiniplayerHeightGet = 0;
        android.databinding.ObservableFloat viewModelMiniplayerAlpha = null;
        android.support.design.widget.BottomSheetBehavior.BottomSheetCallback viewModelMiniPlayerBottomSheetCallback = null;

        // 0x7ff is the union of all eleven bits. With none set, nothing is read or written.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // Each mask is its property bit plus 0x4 for the model and 0x400 for
                // invalidateAll. For example, 0x504 is 0x400 | 0x100 | 0x4, so a
                // miniplayerVisibility notification (0x100) rereads only this getter.
                if ((dirtyFlags & 0x504L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.miniplayerVisibility
                            viewModelMiniplayerVisibility = viewModel.getMiniplayerVisibility();
                        }
                }
                if ((dirtyFlags & 0x444L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.statusBarHeight
                            viewModelStatusBarHeight = viewModel.getStatusBarHeight();
                        }
                }
                if ((dirtyFlags & 0x424L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.bottomSheetCallback
                            viewModelMiniPlayerBottomSheetCallback = viewModel.getBottomSheetCallback();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.miniplayerClickListener
                            viewModelMiniplayerClickListener = viewModel.getMiniplayerClickListener();
                        }
                }
                if ((dirtyFlags & 0x40cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.contentStatusBarHeight
                            viewModelContentStatusBarHeight = viewModel.getContentStatusBarHeight();
                        }
                }
                if ((dirtyFlags & 0x414L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mainContentVisibillity
                            viewModelMainContentVisibillity = viewModel.getMainContentVisibillity();
                        }
                }
                // 0x405 includes bit 0x1. That bit is set both by the model's miniplayerHeight id
                // and by a value change inside the ObservableInt, so either path reaches this
                // block.
                if ((dirtyFlags & 0x405L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.miniplayerHeight
                            viewModelMiniplayerHeight = viewModel.getMiniplayerHeight();
                        }
                        // Re-registers slot 0 with whatever observable the model now returns, null
                        // included, so later set calls on it mark bit 0x1 through onFieldChange.
                        updateRegistration(0, viewModelMiniplayerHeight);


                        if (viewModelMiniplayerHeight != null) {
                            // read viewModel.miniplayerHeight.get()
                            viewModelMiniplayerHeightGet = viewModelMiniplayerHeight.get();
                        }
                }
                if ((dirtyFlags & 0x406L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.miniplayerAlpha
                            viewModelMiniplayerAlpha = viewModel.getMiniplayerAlpha();
                        }
                        // Slot 1 follows the current ObservableFloat in the same way and feeds bit
                        // 0x2.
                        updateRegistration(1, viewModelMiniplayerAlpha);


                        if (viewModelMiniplayerAlpha != null) {
                            // read viewModel.miniplayerAlpha.get()
                            viewModelMiniplayerAlphaGet = viewModelMiniplayerAlpha.get();
                        }
                }
                if ((dirtyFlags & 0x484L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nowPlayingContentVisibility
                            viewModelNowPlayingContentVisibility = viewModel.getNowPlayingContentVisibility();
                        }
                }
        }
        // The write phase uses the same masks as the reads, so a view is touched only when the
        // value it takes was just read. For example, contentStatusBarHeight firing sets 0x8, which
        // matches 0x40c in both phases. The container's top padding and mboundView1's height then
        // get the new value, and no other view changes.
        if ((dirtyFlags & 0x40cL) != 0) {

            BindingAdapters.setContentPaddingTop(this.libraryBaseWrapperContainer, viewModelContentStatusBarHeight);
            BindingAdapters.setHeight(this.mboundView1, viewModelContentStatusBarHeight);
        }
        // Both the container's bottom content padding and the miniplayer holder's bottom padding
        // follow the miniplayer height, so the content is not hidden behind it.
        if ((dirtyFlags & 0x405L) != 0) {

            BindingAdapters.setContentPaddingBottom(this.libraryBaseWrapperContainer, viewModelMiniplayerHeightGet);
            BindingAdapters.setPaddingBottom(this.miniplayerHolder, viewModelMiniplayerHeightGet);
        }
        if ((dirtyFlags & 0x414L) != 0) {

            this.libraryBaseWrapperContainer.setVisibility(viewModelMainContentVisibillity);
            this.mboundView1.setVisibility(viewModelMainContentVisibillity);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            BindingAdapters.setHeight(this.mboundView4, viewModelStatusBarHeight);
            BindingAdapters.setHeight(this.mboundView5, viewModelStatusBarHeight);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            this.mboundView4.setVisibility(viewModelNowPlayingContentVisibility);
        }
        // View.setAlpha exists only from API 11, so on older builds the alpha value is read but
        // not applied.
        if ((dirtyFlags & 0x406L) != 0 && getBuildSdkInt() >= 11) {

            this.mboundView6.setAlpha(viewModelMiniplayerAlphaGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            this.mboundView6.setVisibility(viewModelMiniplayerVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.mboundView6.setOnClickListener(viewModelMiniplayerClickListener);
        }
        if ((dirtyFlags & 0x424L) != 0) {

            // The callback goes to the miniplayerHolder through BindingAdapters, and null is
            // passed when the model is null.
            BindingAdapters.setBottomSheetCallback(this.miniplayerHolder, viewModelMiniPlayerBottomSheetCallback);
        }
    }
    // dirty count: 11
    // dirty flag 0 : 0x1L = miniplayerHeight
    // dirty flag 1 : 0x2L = miniplayerAlpha
    // dirty flag 2 : 0x4L = viewModel
    // dirty flag 3 : 0x8L = contentStatusBarHeight
    // dirty flag 4 : 0x10L = mainContentVisibillity
    // dirty flag 5 : 0x20L = bottomSheetCallback
    // dirty flag 6 : 0x40L = statusBarHeight
    // dirty flag 7 : 0x80L = nowPlayingContentVisibility
    // dirty flag 8 : 0x100L = miniplayerVisibility
    // dirty flag 9 : 0x200L = miniplayerClickListener
    // dirty flag 10 : 0x400L = invalidateAll
}
