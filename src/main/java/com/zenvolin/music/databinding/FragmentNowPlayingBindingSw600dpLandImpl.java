/*
 * Binds a now-playing layout variant whose gesture frame is a GestureView. From the
 * NowPlayingArtworkViewModel in slot 0, it sets the artwork drawable plus the frame's tap
 * indicator, gestures-enabled state and gesture listener. The bits are 0x1 view model, 0x2
 * tapIndicator, 0x4 gesturesEnabled, 0x8 nowPlayingArtwork and 0x10 invalidateAll. Each target has
 * its own mask built from its property bit plus 0x1 and 0x10, so a property notification rewrites
 * only its own target. executeBindings clears the flags under the lock before reading.
 */
package com.zenvolin.music.databinding;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;

public class FragmentNowPlayingBindingSw600dpLandImpl extends FragmentNowPlayingBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar, ad view and sleep timer are found by id at indices 3 to 5. The gesture
        // frame (1) and artwork (2) are found by tag, and index 0 is the root.
        sViewsWithIds.put(R.id.now_playing_toolbar, 3);
        sViewsWithIds.put(R.id.ad_view, 4);
        sViewsWithIds.put(R.id.now_playing_sleep_timer, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentNowPlayingBindingSw600dpLandImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNowPlayingBindingSw600dpLandImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes null for artworkContainer and collapsingToolbar, which this layout does not have.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[4]
            , null
            , null
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (com.zenvolin.music.view.TimeView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nowPlayingArtwork.setTag(null);
        this.nowPlayingGestureFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll uses 0x10 here because bits 0x2 to 0x8 belong to the three
                // properties below; 0x10 is in every mask in executeBindings.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.artworkViewModel :
                setArtworkViewModel((com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArtworkViewModel(com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel ArtworkViewModel) {
        updateRegistration(0, ArtworkViewModel);
        this.mArtworkViewModel = ArtworkViewModel;
        synchronized(this) {
            // 0x1 is in every mask too, so a new view model refreshes all four targets.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.artworkViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArtworkViewModel((com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArtworkViewModel(com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel ArtworkViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.tapIndicator) {
            // tapIndicator
            synchronized(this) {
                    // 0x2 is only in mask 0x13, so only the tap indicator is updated.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.gesturesEnabled) {
            // gesturesEnabled
            synchronized(this) {
                    // 0x4 is only in mask 0x15, so only the gestures-enabled state is pushed to
                    // the frame.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nowPlayingArtwork) {
            // nowPlayingArtwork
            synchronized(this) {
                    // 0x8 is only in mask 0x19, so only the drawable is reset.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable artworkViewModelTapIndicator = null;
        android.graphics.drawable.Drawable artworkViewModelNowPlayingArtwork = null;
        // With no view model, gestures end up disabled, and the tap indicator, drawable and
        // listener end up null.
        boolean artworkViewModelGesturesEnabled = false;
        com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel artworkViewModel = mArtworkViewModel;
        com.zenvolin.music.view.GestureView.GestureListener artworkViewModelGestureListener = null;

        // 0x1f covers all five bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {



                // The listener has no property bit of its own, so 0x11 matches only a new or
                // wholly changed view model or invalidateAll.
                if ((dirtyFlags & 0x11L) != 0) {

                        if (artworkViewModel != null) {
                            // read artworkViewModel.gestureListener
                            artworkViewModelGestureListener = artworkViewModel.getGestureListener();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (artworkViewModel != null) {
                            // read artworkViewModel.nowPlayingArtwork
                            artworkViewModelNowPlayingArtwork = artworkViewModel.getNowPlayingArtwork();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {

                        if (artworkViewModel != null) {
                            // read artworkViewModel.gesturesEnabled
                            artworkViewModelGesturesEnabled = artworkViewModel.getGesturesEnabled();
                        }
                }
                if ((dirtyFlags & 0x13L) != 0) {

                        if (artworkViewModel != null) {
                            // read artworkViewModel.tapIndicator
                            artworkViewModelTapIndicator = artworkViewModel.getTapIndicator();
                        }
                }
        }
        // Writes use the same masks as the reads, so a value is pushed only in the pass that read
        // it.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable((android.widget.ImageView) this.nowPlayingArtwork, artworkViewModelNowPlayingArtwork);
        }
        // These casts require the gesture frame in this layout to be a GestureView; otherwise a
        // ClassCastException is thrown.
        if ((dirtyFlags & 0x13L) != 0) {

            ((com.zenvolin.music.view.GestureView) this.nowPlayingGestureFrame).setTapIndicator(artworkViewModelTapIndicator);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ((com.zenvolin.music.view.GestureView) this.nowPlayingGestureFrame).setGesturesEnabled(artworkViewModelGesturesEnabled);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            ((com.zenvolin.music.view.GestureView) this.nowPlayingGestureFrame).setGestureListener(artworkViewModelGestureListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): artworkViewModel
        flag 1 (0x2L): artworkViewModel.tapIndicator
        flag 2 (0x4L): artworkViewModel.gesturesEnabled
        flag 3 (0x8L): artworkViewModel.nowPlayingArtwork
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
