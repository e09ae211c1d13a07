/*
 * Keeps a song-info layout in step with a NowPlayingControllerViewModel: three text views show the
 * title, artist and album, and a menu button gets the model's click listener. Setting the model,
 * or a property notification from it, ORs a bit into the shared mDirtyFlags word under the object
 * lock. executeBindings takes and clears that word, calls only the getters whose bits are set and
 * pushes the results into the views. Bit 0x1 means the whole model changed; 0x2, 0x4 and 0x8 mean
 * title, artist and album; 0x10 means invalidateAll.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaypatel.music.BR;
import com.zenvolin.music.ui.nowplaying.NowPlayingControllerViewModel;

public class ViewNowPlayingDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView nowPlayingDetailAlbum;
    public final TextView nowPlayingDetailArtist;
    public final ImageButton nowPlayingDetailMenu;
    public final TextView nowPlayingDetailTitle;
    public final ConstraintLayout songInfo;
    // variables
    private NowPlayingControllerViewModel mViewModel;

    /**
     * Passing 1 to super reserves one observed slot, slot 0, for the view model; calling
     * invalidateAll last makes the first frame bind every view.
     */
    public ViewNowPlayingDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The five mapped views arrive by index: 0 container, 1 title, 2 artist, 3 album, 4 menu
        // button; their tags are cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.nowPlayingDetailAlbum = (TextView) bindings[3];
        this.nowPlayingDetailAlbum.setTag(null);
        this.nowPlayingDetailArtist = (TextView) bindings[2];
        this.nowPlayingDetailArtist.setTag(null);
        this.nowPlayingDetailMenu = (ImageButton) bindings[4];
        this.nowPlayingDetailMenu.setTag(null);
        this.nowPlayingDetailTitle = (TextView) bindings[1];
        this.nowPlayingDetailTitle.setTag(null);
        this.songInfo = (ConstraintLayout) bindings[0];
        this.songInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 is part of every mask in executeBindings (0x19, 0x11,
            // 0x13, 0x15), so all four views refresh.
            mDirtyFlags = 16L;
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

    /**
     * Returns false for any id other than BR.viewModel; a value of the wrong type fails the cast
     * with ClassCastException.
     */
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
        // Registering in slot 0 routes the model's property notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new model, or null, rebinds all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true asks for a rebind; property ids not listed return false and leave the flags
     * untouched.
     */
    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.songTitle) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.artistName) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.albumName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a notification that arrives during binding
        // sets fresh bits and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlbumName = null;
        java.lang.String viewModelArtistName = null;
        android.view.View.OnClickListener viewModelOnMoreInfoClick = null;
        java.lang.String viewModelSongTitle = null;
        com.zenvolin.music.ui.nowplaying.NowPlayingControllerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: albumName changes, so flags hold 0x8; 0x8 & 0x19 is nonzero and the album
            // is read, while 0x8 & 0x13 and 0x8 & 0x15 are zero, so title and artist are not read
            // again.
            if (((dirtyFlags & 0x19L) != 0)) {

                    // With a null model each value stays null, so the text views are emptied and
                    // the menu listener is cleared.
                    if (viewModel != null) {
                        // read viewModel.albumName
                        viewModelAlbumName = viewModel.getAlbumName();
                    }
            }
            // The click listener has no property bit of its own; it is fetched again only when the
            // whole model changes or on invalidateAll.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.onMoreInfoClick(View.OnClickListener)
                        viewModelOnMoreInfoClick = viewModel.onMoreInfoClick();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.songTitle
                        viewModelSongTitle = viewModel.getSongTitle();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.artistName
                        viewModelArtistName = viewModel.getArtistName();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nowPlayingDetailAlbum, viewModelAlbumName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nowPlayingDetailArtist, viewModelArtistName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.nowPlayingDetailMenu.setOnClickListener(viewModelOnMoreInfoClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nowPlayingDetailTitle, viewModelSongTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
