/*
 * Holds the view fields and the artwork view-model variable shared by the now-playing layout
 * variants. Each subclass passes its own views into the protected constructor, with null for views
 * its layout lacks, and implements setArtworkViewModel.
 */
package com.zenvolin.music.databinding;

public abstract class FragmentNowPlayingBinding extends android.databinding.ViewDataBinding {

    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.FrameLayout artworkContainer;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    /**
     * Typed as plain View because subclasses cast it differently: to a SquareImageView in one and
     * to an ImageView in the others.
     */
    public final android.view.View nowPlayingArtwork;
    public final android.view.View nowPlayingGestureFrame;
    public final com.zenvolin.music.view.TimeView nowPlayingSleepTimer;
    public final android.support.v7.widget.Toolbar nowPlayingToolbar;
    // variables
    protected com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel mArtworkViewModel;
    
    /**
     * _localFieldCount is the number of observable slots the subclass registers; it is handed
     * straight to the base class.
     */
    protected FragmentNowPlayingBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView, android.widget.FrameLayout artworkContainer, android.support.design.widget.CollapsingToolbarLayout collapsingToolbar, android.view.View nowPlayingArtwork, android.view.View nowPlayingGestureFrame, com.zenvolin.music.view.TimeView nowPlayingSleepTimer, android.support.v7.widget.Toolbar nowPlayingToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.artworkContainer = artworkContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.nowPlayingArtwork = nowPlayingArtwork;
        this.nowPlayingGestureFrame = nowPlayingGestureFrame;
        this.nowPlayingSleepTimer = nowPlayingSleepTimer;
        this.nowPlayingToolbar = nowPlayingToolbar;
    }
    public abstract void setArtworkViewModel(com.zenvolin.music.ui.nowplaying.NowPlayingArtworkViewModel ArtworkViewModel);
}
