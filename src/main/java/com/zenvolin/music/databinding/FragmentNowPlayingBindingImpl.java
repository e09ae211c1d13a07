/*
 * Binds the default now-playing layout to a NowPlayingArtworkViewModel registered in slot 0. Bit
 * 0x1 marks a new or wholly changed view model, 0x2 a nowPlayingArtwork change and 0x4
 * invalidateAll. From those bits, executeBindings reads the artwork height and drawable, gives the
 * artwork view and the gesture frame the same height, and sets the drawable.
 */
package com.zenvolin.music.databinding;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.binding.BindingAdapters;

public class FragmentNowPlayingBindingImpl extends FragmentNowPlayingBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views listed here are found by id. The gesture frame (index 1) and artwork (index 2) are
        // found by tag, and index 0 is the root layout.
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.ad_view, 4);
        sViewsWithIds.put(R.id.now_playing_sleep_timer, 5);
        sViewsWithIds.put(R.id.now_playing_toolbar, 6);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentNowPlayingBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 7 entries cover indices 0 to 6, as used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNowPlayingBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot; null is passed for artworkContainer because this layout has no such
        // view.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[4]
            , null
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (com.zenvolin.music.view.TimeView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nowPlayingArtwork.setTag(null);
        this.nowPlayingGestureFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x7 and 0x5, so the next pass sets both heights and the
                // drawable.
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
        updateRegistration(0, ArtworkViewModel);
        this.mArtworkViewModel = ArtworkViewModel;
        synchronized(this) {
            // 0x1 also lies in both masks, so a new view model updates the heights and the
            // drawable.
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
                    // 0x2 is only in 0x7, so a nowPlayingArtwork change replaces the drawable but
                    // leaves both heights as they are.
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
        int artworkViewModelPortraitArtworkHeight = 0;
        com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel artworkViewModel = mArtworkViewModel;
        android.graphics.drawable.Drawable artworkViewModelNowPlayingArtwork = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The height is read only under 0x5. When just 0x2 is set it stays 0 locally, but
                // it is never applied, because the writes below test the same mask.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (artworkViewModel != null) {
                            // read artworkViewModel.portraitArtworkHeight
                            artworkViewModelPortraitArtworkHeight = artworkViewModel.getPortraitArtworkHeight();
                        }
                }
                // No inner test is needed because the drawable's mask equals the outer mask 0x7.
                if (artworkViewModel != null) {
                    // read artworkViewModel.nowPlayingArtwork
                    artworkViewModelNowPlayingArtwork = artworkViewModel.getNowPlayingArtwork();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both casts require this layout's artwork view to be a SquareImageView and its
            // gesture frame a FrameLayout. A null view model sets both heights to 0.
            BindingAdapters.setArtworkHeight((com.zenvolin.music.view.SquareImageView) this.nowPlayingArtwork, artworkViewModelPortraitArtworkHeight);
            BindingAdapters.setViewHeight((android.widget.FrameLayout) this.nowPlayingGestureFrame, artworkViewModelPortraitArtworkHeight);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The drawable is null when no view model is set.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable((com.zenvolin.music.view.SquareImageView) this.nowPlayingArtwork, artworkViewModelNowPlayingArtwork);
        }
    }
    /* flag mapping
        flag 0 (0x1L): artworkViewModel
        flag 1 (0x2L): artworkViewModel.nowPlayingArtwork
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
