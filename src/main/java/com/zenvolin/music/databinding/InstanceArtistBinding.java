/*
 * Binds an ArtistViewModel to one artist row: a ConstraintLayout root, a name TextView and a menu
 * ImageView. The view model is the only observed object, with bit 0x1 for it and 0x2 for full
 * invalidation. Both bits feed the single mask 0x3, so every rebind re-reads the name and both
 * click listeners together. Only setViewModel or a BR._all notification from the view model marks
 * a change; other property notifications are ignored. A click on the row runs the listener from
 * onClickArtist, and a click on the menu runs the one from onClickMenu.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.ArtistViewModel;

public class InstanceArtistBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView artistMenu;
    @NonNull
    public final TextView artistName;
    /**
     * The row root, which receives the row click listener.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    // view model
    private ArtistViewModel mViewModel;
    // state flags
    private long mDirtyFlags = -1L;

    public InstanceArtistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single listener slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        // Three views are mapped: index 0 is the root, 1 the name and 2 the menu icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.artistMenu = (ImageView) bindings[2];
        this.artistMenu.setTag(null);
        this.artistName = (TextView) bindings[1];
        this.artistName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for full invalidation; with the view model bit 0x1 these are the only
            // bits used.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means the name or listeners still wait to be applied.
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
                setViewModel((ArtistViewModel) variable);
                break;
            default:
                // Ids other than viewModel are not handled and return false.
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ArtistViewModel ViewModel) {
        // Moves the slot 0 listener to the new view model, or clears it for null, before storing
        // it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ArtistViewModel getViewModel() {
        // Returns the stored view model, which may be newer than what the views show until the
        // rebind runs.
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the view model, the only registered observable.
                return onChangeViewModel((ArtistViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ArtistViewModel ViewModel, int fieldId) {
        // A notification for a single property such as the name returns false, so the row keeps
        // its old name until the view model is set again or notifies as a whole.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            // Takes and clears the bits under the lock, so a change made during this pass triggers
            // another one.
            mDirtyFlags = 0;
        }
        ArtistViewModel viewModel = mViewModel;
        // field viewModel.onClickMenu()
        android.view.View.OnClickListener viewModelOnClickMenu = null;
        // field viewModel.name
        java.lang.String viewModelName = null;
        // field viewModel.onClickArtist()
        android.view.View.OnClickListener viewModelOnClickArtist = null;

        // A new view model sets 0x1 and invalidation sets 0x2; either is nonzero against 0x3, so
        // the three values are always read and applied together.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model all three stay null, which below blanks the name and removes
            // both click listeners.
            if (viewModel != null) {
                // read viewModel.onClickMenu()
                viewModelOnClickMenu = viewModel.onClickMenu();
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.onClickArtist()
                viewModelOnClickArtist = viewModel.onClickArtist();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // onClickMenu and onClickArtist are called again on every rebind, and whatever they
            // return replaces the current listener.
            this.artistMenu.setOnClickListener(viewModelOnClickMenu);
            TextViewBindingAdapter.setText(this.artistName, viewModelName);
            this.mboundView0.setOnClickListener(viewModelOnClickArtist);
        }
    }

    @NonNull
    public static InstanceArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InstanceArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates instance_artist and returns it typed as this binding.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_artist, root, attachToRoot, bindingComponent);
    }
}
