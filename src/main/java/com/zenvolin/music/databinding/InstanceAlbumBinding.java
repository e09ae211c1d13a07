/*
 * Binds an AlbumViewModel to one album row: a FrameLayout root with an art ImageView, title and
 * detail TextViews and a menu ImageView. Besides the view model itself, it observes four
 * observables that the view model returns: the title and artist text colors, the artist image and
 * the background color. Each has its own listener slot and dirty bit, so a change to one re-reads
 * and re-applies only that value. The title, artist text and both click listeners are plain reads,
 * refreshed only when the view model is replaced, notifies BR._all, or everything is invalidated.
 * executeBindings re-registers each observable on every pass, so listeners follow the view model's
 * current objects.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.AlbumViewModel;

public class InstanceAlbumBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView albumArt;
    @NonNull
    public final TextView albumDetail;
    @NonNull
    public final ImageView albumMenu;
    @NonNull
    public final TextView albumTitle;
    @NonNull
    public final FrameLayout albumView;
    /**
     * Read only inside executeBindings; replace it through setViewModel so the slot 3 registration
     * stays in step.
     */
    @Nullable
    // view model
    private AlbumViewModel mViewModel;
    // state flags
    private long mDirtyFlags = -1L;

    public InstanceAlbumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five listener slots: 0 title text color, 1 artist text color, 2 artist image, 3 the view
        // model and 4 background color; onFieldChange dispatches on these same numbers.
        super(bindingComponent, root, 5);
        // Five views are mapped: index 0 is the FrameLayout root, 1 the art image, 2 the title, 3
        // the detail text and 4 the menu icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.albumArt = (ImageView) bindings[1];
        this.albumArt.setTag(null);
        this.albumDetail = (TextView) bindings[3];
        this.albumDetail.setTag(null);
        this.albumMenu = (ImageView) bindings[4];
        this.albumMenu.setTag(null);
        this.albumTitle = (TextView) bindings[2];
        this.albumTitle.setTag(null);
        this.albumView = (FrameLayout) bindings[0];
        this.albumView.setTag(null);
        setRootTag(root);
        // Queues a first pass with every bit covered, so colors, text and listeners are applied
        // even before a view model arrives.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidation bit; the others are 0x1 title color, 0x2 artist color,
            // 0x4 artist image, 0x8 view model and 0x10 background color.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((AlbumViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AlbumViewModel ViewModel) {
        // Slot 3 matches case 3 in onFieldChange; the four observables inside the view model are
        // registered later, in executeBindings, not here.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of every mask in executeBindings (0x28, 0x29, 0x2a, 0x2c, 0x38), so
            // a new view model refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public AlbumViewModel getViewModel() {
        // Returns the last value given to setViewModel, even if the rebind it scheduled has not
        // run yet.
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler accepts only BR._all, which ObservableInt and ObservableField report when
        // their value is set; it marks one bit and returns true so the base class schedules a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleTextColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelArtistTextColor((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelArtistImage((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModel((AlbumViewModel) object, fieldId);
            case 4:
                return onChangeViewModelBackgroundColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleTextColor(ObservableInt ViewModelTitleTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArtistTextColor(ObservableInt ViewModelArtistTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArtistImage(ObservableField<Drawable> ViewModelArtistImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AlbumViewModel ViewModel, int fieldId) {
        // Only a whole-object notification counts; a change reported for a single property id of
        // the view model returns false and leaves the title, artist and listeners as they were.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundColor(ObservableInt ViewModelBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so bits set during the pass survive for
            // the next rebind.
            mDirtyFlags = 0;
        }
        AlbumViewModel viewModel = mViewModel;
        // field viewModel.albumArtist
        java.lang.String viewModelAlbumArtist = null;
        // field viewModel.onClickMenu()
        android.view.View.OnClickListener viewModelOnClickMenu = null;
        // field viewModel.titleTextColor
        android.databinding.ObservableInt viewModelTitleTextColor = null;
        // field viewModel.titleTextColor.get()
        int viewModelTitleTextColorGet = 0;
        // field viewModel.artistTextColor
        android.databinding.ObservableInt viewModelArtistTextColor = null;
        // field viewModel.artistTextColor.get()
        int viewModelArtistTextColorGet = 0;
        // field viewModel.artistImage
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelArtistImage = null;
        // field viewModel.artistImage.get()
        android.graphics.drawable.Drawable viewModelArtistImageGet = null;
        // field viewModel.backgroundColor
        android.databinding.ObservableInt viewModelBackgroundColor = null;
        // field viewModel.backgroundColor.get()
        int viewModelBackgroundColorGet = 0;
        // field viewModel.albumTitle
        java.lang.String viewModelAlbumTitle = null;
        // field viewModel.onClickAlbum()
        android.view.View.OnClickListener viewModelOnClickAlbum = null;

        // 0x3f is the union of all six bits, so any recorded change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {

            if (((dirtyFlags & 0x29L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.titleTextColor
                    viewModelTitleTextColor = viewModel.getTitleTextColor();
                }
                // Runs even when the view model or its observable is null, which unregisters slot
                // 0; a non-null value moves the listener to the object now returned, so later set
                // calls on it reach onChangeViewModelTitleTextColor.
                updateRegistration(0, viewModelTitleTextColor);


                // A missing observable leaves the color at 0, which setTextColor applies as fully
                // transparent.
                if (viewModelTitleTextColor != null) {
                    // read viewModel.titleTextColor.get()
                    viewModelTitleTextColorGet = viewModelTitleTextColor.get();
                }
            }
            // 0x28 is the view model bit plus full invalidation only, because these four values
            // are not observables and nothing else can signal that they changed.
            if (((dirtyFlags & 0x28L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.onClickMenu()
                    viewModelOnClickMenu = viewModel.onClickMenu();
                    // read viewModel.albumArtist
                    viewModelAlbumArtist = viewModel.getAlbumArtist();
                    // read viewModel.albumTitle
                    viewModelAlbumTitle = viewModel.getAlbumTitle();
                    // read viewModel.onClickAlbum()
                    viewModelOnClickAlbum = viewModel.onClickAlbum();
                }
            }
            // Example: setting the artist text color observable sets 0x2; 0x2 & 0x2a is nonzero,
            // so that color is re-read and applied, while 0x2 masked with 0x28, 0x29, 0x2c or 0x38
            // is zero and no other view is touched.
            if (((dirtyFlags & 0x2aL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.artistTextColor
                    viewModelArtistTextColor = viewModel.getArtistTextColor();
                }
                updateRegistration(1, viewModelArtistTextColor);


                if (viewModelArtistTextColor != null) {
                    // read viewModel.artistTextColor.get()
                    viewModelArtistTextColorGet = viewModelArtistTextColor.get();
                }
            }
            if (((dirtyFlags & 0x2cL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.artistImage
                    viewModelArtistImage = viewModel.getArtistImage();
                }
                // Same re-registration as slot 0, so a new view model's image observable replaces
                // the old one.
                updateRegistration(2, viewModelArtistImage);


                // With no observable, or one holding null, the drawable stays null and the art
                // view is cleared below.
                if (viewModelArtistImage != null) {
                    // read viewModel.artistImage.get()
                    viewModelArtistImageGet = viewModelArtistImage.get();
                }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                updateRegistration(4, viewModelBackgroundColor);


                if (viewModelBackgroundColor != null) {
                    // read viewModel.backgroundColor.get()
                    viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                }
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The art view shows the artist image observable; no separate album image is read
            // here.
            ImageViewBindingAdapter.setImageDrawable(this.albumArt, viewModelArtistImageGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.albumDetail.setTextColor(viewModelArtistTextColorGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Null text or listener values from a missing view model are applied as they are,
            // blanking the text and removing the click handlers.
            TextViewBindingAdapter.setText(this.albumDetail, viewModelAlbumArtist);
            this.albumMenu.setOnClickListener(viewModelOnClickMenu);
            TextViewBindingAdapter.setText(this.albumTitle, viewModelAlbumTitle);
            this.albumView.setOnClickListener(viewModelOnClickAlbum);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.albumTitle.setTextColor(viewModelTitleTextColorGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int color is wrapped in a drawable before being set as the background; with no
            // observable, the value 0 gives a transparent background.
            ViewBindingAdapter.setBackground(this.albumView, Converters.convertColorToDrawable(viewModelBackgroundColorGet));
        }
    }

    @NonNull
    public static InstanceAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InstanceAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates instance_album with the given component.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_album, root, attachToRoot, bindingComponent);
    }
}
