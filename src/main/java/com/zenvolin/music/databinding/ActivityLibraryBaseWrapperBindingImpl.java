/*
 * Binds a BaseLibraryActivityViewModel to a six-view layout: a NestedCoordinatorLayout root, the
 * content container, the miniplayer holder and three more views. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and pushes only the affected values into the views, mostly through BindingAdapters. The view
 * model and three observables read from it (toolbar alpha, miniplayer height and miniplayer alpha)
 * are listened to at local field ids 3, 0, 1 and 2, and their changes come back through
 * onFieldChange.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetBehavior;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jaypatel.music.BR;
import com.zenvolin.music.binding.BindingAdapters;
import com.zenvolin.music.ui.BaseLibraryActivityViewModel;
import com.zenvolin.music.view.NestedCoordinatorLayout;

public class ActivityLibraryBaseWrapperBindingImpl extends ActivityLibraryBaseWrapperBinding {

    /**
     * Both stay null, so mapBindings receives no included layouts and no id-to-index map for this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bound views with no public field: index 0 is the root, 1 takes the top margin and main
     * visibility, 4 takes the now-playing properties and 5 the miniplayer ones.
     */
    private final NestedCoordinatorLayout mboundView0;
    private final View mboundView1;
    private final FrameLayout mboundView4;
    private final FrameLayout mboundView5;
    /**
     * Dirty bits, one per bound property: 1 toolbarAlpha, 2 miniplayerHeight, 4 miniplayerAlpha, 8
     * viewModel, 16 mainContentVisibillity, 32 contentStatusBarHeight, 64
     * nowPlayingContentBackground, 128 bottomSheetCallback, 256 nowPlayingContentVisibility, 512
     * toolbarExpanded, 1024 miniplayerClickListener, 2048 miniplayerVisibility, and 4096 for
     * invalidate-all; the constructor replaces the -1 start through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLibraryBaseWrapperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six bound views are collected from root into the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLibraryBaseWrapperBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Indices 2 and 3 become the public container and holder fields; 4 is the number of local
        // observable slots (ids 0 to 3) that the base class tracks.
        super(bindingComponent, root, 4, (FrameLayout) bindings[2], (FrameLayout) bindings[3]);
        // Each bound view's binding tag is cleared once the view has been picked up, and the root
        // is then tagged with this binding.
        this.libraryBaseWrapperContainer.setTag(null);
        this.mboundView0 = (NestedCoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.miniplayerHolder.setTag(null);
        setRootTag(root);

        // Forces a first full bind, so every view gets an initial value even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4096 is set, but every mask in executeBindings includes 0x1000, so this one
            // bit refreshes every view.
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        switch (variableId) {
            case BR.viewModel :
                setViewModel((BaseLibraryActivityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BaseLibraryActivityViewModel viewModel) {
        // Registering at local field 3 moves the listener to the new view model, so its property
        // changes arrive in onFieldChange case 3.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 is part of every per-property mask, so a new view model makes the next
            // executeBindings refetch every value.
            mDirtyFlags |= 8L;
        }
        // field id of viewModel
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a dirty bit was set and a rebind is due.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToolbarAlpha((ObservableFloat) object, fieldId);
            case 1:
                return onChangeViewModelMiniplayerHeight((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelMiniplayerAlpha((ObservableFloat) object, fieldId);
            case 3:
                return onChangeViewModel((BaseLibraryActivityViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelToolbarAlpha(ObservableFloat viewModelToolbarAlpha,
            int fieldId) {
        // An ObservableFloat reports changes as BR._all; this sets bit 1, the same bit the view
        // model's toolbarAlpha property uses.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMiniplayerHeight(ObservableInt viewModelMiniplayerHeight,
            int fieldId) {
        // Same pattern as toolbar alpha, but for miniplayer height, on bit 2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMiniplayerAlpha(ObservableFloat viewModelMiniplayerAlpha,
            int fieldId) {
        // Same pattern again for miniplayer alpha, on bit 4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BaseLibraryActivityViewModel viewModel, int fieldId) {
        // maps each changed view model property id to the dirty bit of the bindings using it
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == BR.mainContentVisibillity) {
            // mainContentVisibillity
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == BR.contentStatusBarHeight) {
            // contentStatusBarHeight
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == BR.miniplayerHeight) {
            // miniplayerHeight
            synchronized (this) {
                // miniplayerHeight, toolbarAlpha and miniplayerAlpha reuse bits 2, 1 and 4 of
                // their observables, so replacing the observable and changing its value trigger
                // the same refresh.
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.nowPlayingContentBackground) {
            // nowPlayingContentBackground
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == BR.bottomSheetCallback) {
            // bottomSheetCallback
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == BR.nowPlayingContentVisibility) {
            // nowPlayingContentVisibility
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == BR.toolbarAlpha) {
            // toolbarAlpha
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.toolbarExpanded) {
            // toolbarExpanded
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == BR.miniplayerAlpha) {
            // miniplayerAlpha
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.miniplayerClickListener) {
            // miniplayerClickListener
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == BR.miniplayerVisibility) {
            // miniplayerVisibility
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        // An unknown property id leaves the flags untouched and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default (0, false or null) unless its group is dirty and the view
        // model supplies a value.
        int miniplayerVisibility = 0;
        float toolbarAlphaValue = 0;
        int contentStatusBarHeight = 0;
        int miniplayerHeightValue = 0;
        boolean toolbarExpanded = false;
        float miniplayerAlphaValue = 0;
        int mainContentVisibillity = 0;
        ObservableInt miniplayerHeight = null;
        int nowPlayingContentVisibility = 0;
        Drawable nowPlayingContentBackground = null;
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = null;
        View.OnClickListener miniplayerClickListener = null;
        BaseLibraryActivityViewModel viewModel = mViewModel;
        ObservableFloat toolbarAlpha = null;
        ObservableFloat miniplayerAlpha = null;

        // 0x1fff covers all thirteen bits, and each inner mask is 0x1000 | 8 | the property's own
        // bit. For example, a contentStatusBarHeight change sets only 32, so 0x1028 matches and
        // just the top padding and margin are reapplied, while 0x1009 and the other masks do not
        // match.
        if ((dirtyFlags & 0x1fffL) != 0) {

            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    miniplayerVisibility = viewModel.getMiniplayerVisibility();
                } else {
                    miniplayerVisibility = 0;
                }
            }

            if ((dirtyFlags & 0x1009L) != 0) {

                if (viewModel != null) {
                    toolbarAlpha = viewModel.getToolbarAlpha();
                }
                // Called even when toolbarAlpha is null, so slot 0 follows whichever observable
                // the current view model returns; later changes to it set bit 1.
                updateRegistration(0, toolbarAlpha);

                if (toolbarAlpha != null) {
                    toolbarAlphaValue = toolbarAlpha.get();
                } else {
                    toolbarAlphaValue = 0;
                }
            } else {
                toolbarAlphaValue = 0;
            }

            if ((dirtyFlags & 0x1088L) != 0) {
                if (viewModel != null) {
                    bottomSheetCallback = viewModel.getBottomSheetCallback();
                } else {
                    bottomSheetCallback = null;
                }
            } else {
                bottomSheetCallback = null;
            }

            if ((dirtyFlags & 0x1408L) != 0) {

                if (viewModel != null) {
                    // With a null view model the listener stays null from its declaration, which
                    // clears the miniplayer's click listener below.
                    miniplayerClickListener = viewModel.getMiniplayerClickListener();
                }
            } else {
                miniplayerClickListener = null;
            }

            if ((dirtyFlags & 0x1208L) != 0) {
                if (viewModel != null) {
                    toolbarExpanded = viewModel.isToolbarExpanded();
                } else {
                    toolbarExpanded = false;
                }
            } else {
                toolbarExpanded = false;
            }

            if ((dirtyFlags & 0x1028L) != 0) {
                if (viewModel != null) {
                    contentStatusBarHeight = viewModel.getContentStatusBarHeight();
                } else {
                    contentStatusBarHeight = 0;
                }
            } else {
                contentStatusBarHeight = 0;
            }

            if ((dirtyFlags & 0x1018L) != 0) {
                if (viewModel != null) {
                    mainContentVisibillity = viewModel.getMainContentVisibillity();
                } else {
                    mainContentVisibillity = 0;
                }
            } else {
                mainContentVisibillity = 0;
            }

            if ((dirtyFlags & 0x1048L) != 0) {
                if (viewModel != null) {
                    nowPlayingContentBackground = viewModel.getNowPlayingContentBackground();
                } else {
                    nowPlayingContentBackground = null;
                }
            } else {
                nowPlayingContentBackground = null;
            }

            if ((dirtyFlags & 0x100aL) != 0) {
                if (viewModel != null) {
                    miniplayerHeight = viewModel.getMiniplayerHeight();
                }
                // Slot 1 follows the current miniplayer height observable in the same way, and its
                // changes set bit 2.
                updateRegistration(1, miniplayerHeight);

                if (miniplayerHeight != null) {
                    miniplayerHeightValue = miniplayerHeight.get();
                } else {
                    miniplayerHeightValue = 0;
                }
            } else {
                miniplayerHeightValue = 0;
            }

            if ((dirtyFlags & 0x100cL) != 0) {

                if (viewModel != null) {
                    miniplayerAlpha = viewModel.getMiniplayerAlpha();
                }
                updateRegistration(2, miniplayerAlpha);

                if (miniplayerAlpha != null) {
                    // miniplayerAlphaValue stays 0 when the view model or its observable is null,
                    // so the miniplayer view becomes fully transparent.
                    miniplayerAlphaValue = miniplayerAlpha.get();
                }
            }

            if ((dirtyFlags & 0x1108L) != 0) {
                if (viewModel != null) {
                    nowPlayingContentVisibility = viewModel.getNowPlayingContentVisibility();
                } else {
                    nowPlayingContentVisibility = 0;
                }
            } else {
                nowPlayingContentVisibility = 0;
            }
        }

        if ((dirtyFlags & 0x100aL) != 0) {
            // One height drives two views: it becomes both the container's minimum height and the
            // holder's layout height.
            BindingAdapters.setMinHeight(this.libraryBaseWrapperContainer, miniplayerHeightValue);
            BindingAdapters.setLayoutHeight(this.miniplayerHolder, miniplayerHeightValue);
        }

        if ((dirtyFlags & 0x1028L) != 0) {
            // The status bar height offsets the container through top padding and view 1 through
            // top margin.
            BindingAdapters.setTopPadding(this.libraryBaseWrapperContainer, contentStatusBarHeight);
            BindingAdapters.setTopMargin(this.mboundView1, contentStatusBarHeight);
        }

        if ((dirtyFlags & 0x1018L) != 0) {
            // setVisibility takes View.VISIBLE, INVISIBLE or GONE; with no view model the fallback
            // 0 is VISIBLE.
            this.libraryBaseWrapperContainer.setVisibility(mainContentVisibillity);
            this.mboundView1.setVisibility(mainContentVisibillity);
        }

        if ((dirtyFlags & 0x1108L) != 0) {
            this.mboundView4.setVisibility(nowPlayingContentVisibility);
        }

        if ((dirtyFlags & 0x1009L) != 0) {
            BindingAdapters.setViewAlpha(this.mboundView4, toolbarAlphaValue);
        }

        if ((dirtyFlags & 0x1208L) != 0) {
            BindingAdapters.setViewExpanded(this.mboundView4, toolbarExpanded);
        }

        if ((dirtyFlags & 0x100cL) != 0) {
            // View.setAlpha exists only from API 11, so on older build SDK levels the miniplayer
            // alpha is skipped.
            if (getBuildSdkInt() >= 11) {
                this.mboundView5.setAlpha(miniplayerAlphaValue);
            }
        }

        if ((dirtyFlags & 0x1408L) != 0) {
            this.mboundView5.setOnClickListener(miniplayerClickListener);
        }

        if ((dirtyFlags & 0x1808L) != 0) {
            this.mboundView5.setVisibility(miniplayerVisibility);
        }

        if ((dirtyFlags & 0x1048L) != 0) {
            // The background and the bottom sheet callback both go to the miniplayer holder; a
            // null view model passes null for each.
            android.databinding.adapters.ViewBindingAdapter.setBackground(miniplayerHolder, nowPlayingContentBackground);
        }

        if ((dirtyFlags & 0x1088L) != 0) {
            BindingAdapters.setBottomSheetCallback(miniplayerHolder, bottomSheetCallback);
        }
    }
}
