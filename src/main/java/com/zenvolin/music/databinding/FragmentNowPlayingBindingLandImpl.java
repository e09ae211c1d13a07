/*
 * Binds a now-playing layout variant that has an artwork container but no collapsing toolbar or
 * gesture frame. Only the artwork drawable comes from the NowPlayingArtworkViewModel in slot 0.
 * setArtworkViewModel, onChangeArtworkViewModel and invalidateAll set bits 0x1, 0x2 and 0x4.
 * executeBindings clears them under the lock and sets the drawable whenever any of them is set.
 */
package com.zenvolin.music.databinding;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;

public class FragmentNowPlayingBindingLandImpl extends FragmentNowPlayingBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar, container, sleep timer and ad view are found by id at indices 2 to 5. The
        // artwork view at index 1 is found by tag, and index 0 is the root.
        sViewsWithIds.put(R.id.now_playing_toolbar, 2);
        sViewsWithIds.put(R.id.artwork_container, 3);
        sViewsWithIds.put(R.id.now_playing_sleep_timer, 4);
        sViewsWithIds.put(R.id.ad_view, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentNowPlayingBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 6 entries, covering indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNowPlayingBindingLandImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Nulls go to collapsingToolbar and nowPlayingGestureFrame, so code holding this object
        // through the base type must allow those fields to be null.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , null
            , (android.view.View) bindings[1]
            , null
            , (com.zenvolin.music.view.TimeView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the artwork tag is cleared, since this layout has no gesture frame.
        this.nowPlayingArtwork.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the single mask 0x7.
                mDirtyFlags = 0x4L;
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
        // Slot 0 moves the listener to the new view model so its notifications reach
        // onChangeArtworkViewModel.
        updateRegistration(0, ArtworkViewModel);
        this.mArtworkViewModel = ArtworkViewModel;
        synchronized(this) {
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
        else if (fieldId == BR.nowPlayingArtwork) {
            // nowPlayingArtwork
            synchronized(this) {
                    // Any of the three bits leads to the same work here, since nothing else in the
                    // layout is bound: reread and set the drawable.
                    mDirtyFlags |= 0x2L;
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
        android.graphics.drawable.Drawable artworkViewModelNowPlayingArtwork = null;
        com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel artworkViewModel = mArtworkViewModel;

        // The outer and inner tests use the same mask 0x7, so the read and the write always happen
        // together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (artworkViewModel != null) {
                    // read artworkViewModel.nowPlayingArtwork
                    artworkViewModelNowPlayingArtwork = artworkViewModel.getNowPlayingArtwork();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The artwork view must be an ImageView in this layout; a null view model sets a null
            // drawable.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable((android.widget.ImageView) this.nowPlayingArtwork, artworkViewModelNowPlayingArtwork);
        }
    }
    /* flag mapping
        flag 0 (0x1L): artworkViewModel
        flag 1 (0x2L): artworkViewModel.nowPlayingArtwork
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
