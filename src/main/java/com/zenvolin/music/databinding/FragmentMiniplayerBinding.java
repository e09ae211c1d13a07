/*
 * Keeps the miniplayer views in step with a MiniplayerViewModel. The constructor pulls the
 * inflated views into fields and calls invalidateAll. After that, setViewModel and onFieldChange
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, reads only the view-model values whose bits are set, and writes them into the matching
 * views. Four observable sources are tracked by local slot: 0 progress, 1 songDuration, 2 the view
 * model itself and 3 artwork. The flag map at the end of the class gives the meaning of each bit,
 * and every access to mDirtyFlags synchronizes on the binding.
 */
package com.zenvolin.music.databinding;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.binding.BindingAdapters;

public class FragmentMiniplayerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the button container is listed here, so mapBindings puts it at index 7 by its id. The
     * other views are found by their binding tags, which is why the constructor clears those tags
     * after reading them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.miniplayer_button_container, 7);
    }
    // views
    public final android.widget.RelativeLayout miniplayer;
    public final android.widget.ImageView miniplayerArtwork;
    public final android.widget.LinearLayout miniplayerButtonContainer;
    public final android.widget.ImageButton miniplayerPlayButton;
    public final android.widget.ProgressBar miniplayerProgress;
    public final android.widget.ImageButton miniplayerSkipButton;
    public final android.widget.TextView miniplayerSongDetail;
    public final android.widget.TextView miniplayerSongTitle;
    // variables
    private com.zenvolin.music.ui.nowplaying.MiniplayerViewModel mViewModel;
    /**
     * Starting at -1L sets every bit, so hasPendingBindings reports true from the moment the
     * object exists.
     */
    private long mDirtyFlags = -1L;

    public FragmentMiniplayerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 4 is the number of observable slots, matching ids 0 to 3 used with updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4);
        // The array has 8 entries, and the casts below rely on this order: 0 root layout, 1
        // artwork, 2 progress, 3 play, 4 skip, 5 title, 6 detail and 7 button container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.miniplayer = (android.widget.RelativeLayout) bindings[0];
        this.miniplayer.setTag(null);
        this.miniplayerArtwork = (android.widget.ImageView) bindings[1];
        this.miniplayerArtwork.setTag(null);
        this.miniplayerButtonContainer = (android.widget.LinearLayout) bindings[7];
        this.miniplayerPlayButton = (android.widget.ImageButton) bindings[3];
        this.miniplayerPlayButton.setTag(null);
        this.miniplayerProgress = (android.widget.ProgressBar) bindings[2];
        this.miniplayerProgress.setTag(null);
        this.miniplayerSkipButton = (android.widget.ImageButton) bindings[4];
        this.miniplayerSkipButton.setTag(null);
        this.miniplayerSongDetail = (android.widget.TextView) bindings[6];
        this.miniplayerSongDetail.setTag(null);
        this.miniplayerSongTitle = (android.widget.TextView) bindings[5];
        this.miniplayerSongTitle.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first pass write every view even before a view model
        // is set. With a null view model, the texts become null, progress and max become 0, and
        // both click listeners become null.
        invalidateAll();
    }

    /**
     * Assigning 0x80 instead of ORing it in is enough, because 0x80 belongs to every mask tested
     * in executeBindings, so each view is rewritten on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
     * Only BR.viewModel is accepted; any other id returns false so the caller knows this layout
     * has no such variable. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.zenvolin.music.ui.nowplaying.MiniplayerViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.zenvolin.music.ui.nowplaying.MiniplayerViewModel ViewModel) {
        // Slot 2 moves the property listener from the previous view model to this one, or clears
        // it for null, so its notifications reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of every mask, so a new view model refreshes all views. For example, 0x4
            // & 0x85 is nonzero, so progress is re-fetched and re-registered for the new object.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed, false that the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSongDuration((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((com.zenvolin.music.ui.nowplaying.MiniplayerViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelArtwork((android.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(android.databinding.ObservableInt ViewModelProgress, int fieldId) {
        // ObservableInt reports value changes with BR._all, so each set on progress marks 0x1,
        // which among the per-view masks only 0x85 contains: just the bar's position is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSongDuration(android.databinding.ObservableInt ViewModelSongDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenvolin.music.ui.nowplaying.MiniplayerViewModel ViewModel, int fieldId) {
        // A whole-object notification marks the same bit as replacing the view model, so every
        // view is refreshed. The named properties below set narrower bits; for example, songTitle
        // sets 0x20, which only mask 0xa4 contains, so only the title text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.togglePlayIcon) {
            // togglePlayIcon
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.songTitle) {
            // songTitle
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.songArtist) {
            // songArtist
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Other property ids return false and cause no rebind; progress, duration and artwork
        // changes arrive through their own slots instead.
        return false;
    }
    private boolean onChangeViewModelArtwork(android.databinding.ObservableField<android.graphics.Bitmap> ViewModelArtwork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change arriving while this
        // pass runs sets fresh bits and schedules another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvolin.music.ui.nowplaying.MiniplayerViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelTogglePlayIcon = null;
        android.databinding.ObservableField<android.graphics.Bitmap> viewModelArtwork = null;
        android.graphics.Bitmap viewModelArtworkGet = null;
        java.lang.String viewModelSongArtist = null;
        int viewModelProgressGet = 0;
        android.view.View.OnClickListener viewModelOnClickSkip = null;
        java.lang.String viewModelSongTitle = null;
        android.view.View.OnClickListener viewModelOnClickTogglePlay = null;
        android.databinding.ObservableInt viewModelProgress = null;
        int viewModelSongDurationGet = 0;
        android.databinding.ObservableInt viewModelSongDuration = null;

        if ((dirtyFlags & 0xffL) != 0) {

                // 0x94 is togglePlayIcon (0x10) plus the view model (0x4) plus invalidateAll
                // (0x80); each mask below is built the same way from the flag map.
                if ((dirtyFlags & 0x94L) != 0) {

                        // read viewModel.togglePlayIcon
                        viewModelTogglePlayIcon = ((viewModel != null) ? viewModel.getTogglePlayIcon() : null);
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.songArtist
                            viewModelSongArtist = viewModel.getSongArtist();
                        }
                }
                if ((dirtyFlags & 0xa4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.songTitle
                            viewModelSongTitle = viewModel.getSongTitle();
                        }
                }
                // The ObservableInt is fetched again and re-registered in slot 0 because a new
                // view model may hold a different instance. Registering null drops the old
                // listener, and progress then stays 0.
                if ((dirtyFlags & 0x85L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        updateRegistration(0, viewModelProgress);

                        if (viewModelProgress != null) {
                            // read viewModel.progress.get()
                            viewModelProgressGet = viewModelProgress.get();
                        }
                }
                // Click listeners are read only when the view model is replaced, wholly changed or
                // invalidated, since no per-property bit is in 0x84.
                if ((dirtyFlags & 0x84L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onClickSkip()
                            viewModelOnClickSkip = viewModel.onClickSkip();
                            // read viewModel.onClickTogglePlay()
                            viewModelOnClickTogglePlay = viewModel.onClickTogglePlay();
                        }
                }
                if ((dirtyFlags & 0x86L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.songDuration
                            viewModelSongDuration = viewModel.getSongDuration();
                        }
                        updateRegistration(1, viewModelSongDuration);

                        if (viewModelSongDuration != null) {
                            // read viewModel.songDuration.get()
                            viewModelSongDurationGet = viewModelSongDuration.get();
                        }
                }
                // Artwork uses bit 0x8 and follows the same re-registration rule as progress, in
                // slot 3.
                if ((dirtyFlags & 0x8cL) != 0) {

                        // read viewModel.artwork
                        viewModelArtwork = ((viewModel != null) ? viewModel.getArtwork() : null);
                        updateRegistration(3, viewModelArtwork);

                        if (viewModelArtwork != null) {
                            // read viewModel.artwork.get()
                            viewModelArtworkGet = viewModelArtwork.get();
                        }
                }
        }
        // Views are written after all reads, each under the same mask as its read, so a view is
        // only touched when one of its inputs changed.
        if ((dirtyFlags & 0x8cL) != 0) {

            BindingAdapters.setArtwork(this.miniplayerArtwork, viewModelArtworkGet);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.miniplayerPlayButton, viewModelTogglePlayIcon);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.miniplayerPlayButton.setOnClickListener(viewModelOnClickTogglePlay);
            this.miniplayerSkipButton.setOnClickListener(viewModelOnClickSkip);
        }
        // setMax runs before setProgress because ProgressBar clamps progress to the current
        // maximum. With an old max of 100, a new duration of 200 and progress of 150, setting
        // progress first would leave it at 100.
        if ((dirtyFlags & 0x86L) != 0) {

            this.miniplayerProgress.setMax(viewModelSongDurationGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.miniplayerProgress.setProgress(viewModelProgressGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.miniplayerSongDetail, viewModelSongArtist);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.miniplayerSongTitle, viewModelSongTitle);
        }
    }
    public static FragmentMiniplayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMiniplayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_miniplayer, root, attachToRoot, bindingComponent);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.songDuration
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.artwork
        flag 4 (0x10L): viewModel.togglePlayIcon
        flag 5 (0x20L): viewModel.songTitle
        flag 6 (0x40L): viewModel.songArtist
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
