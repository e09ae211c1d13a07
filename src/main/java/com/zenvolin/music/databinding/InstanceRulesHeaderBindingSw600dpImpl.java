/*
 * Binds a RuleHeaderViewModel to a second header layout with the same twelve views. Here the
 * playlist name field sits in the inherited playlistNameInputText field instead of a local one. A
 * model set through setViewModel or setVariable is observed under local field 0. Its property
 * notifications set single bits in mDirtyFlags through onChangeViewModel, and a later
 * executeBindings pass consumes those bits. The pass rereads only the properties whose bits are
 * set, or all of them when the model itself or invalidateAll is marked, and then applies them to
 * the views in a fixed order.
 */
package com.zenvolin.music.databinding;

import android.view.View;

import com.jaypatel.music.BR;
import com.zenvolin.music.binding.BindingAdapters;

public class InstanceRulesHeaderBindingSw600dpImpl extends InstanceRulesHeaderBinding {

    /**
     * Both tables are null, so mapBindings finds all twelve views by their tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Slot 0 of the twelve-entry array is the root layout.
     */
    public InstanceRulesHeaderBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slots differ from the other header layout: the spinner is at 10, its label at 9, the
     * name field at 2 and the checkbox at 11. The casts throw ClassCastException if the layout
     * holds another view type in a slot. The 1 is the number of observed fields.
     */
    private InstanceRulesHeaderBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.widget.CheckBox) bindings[11]
            );
        this.playlistChosenBy.setTag(null);
        this.playlistChosenByPrefix.setTag(null);
        this.playlistMatchAll.setTag(null);
        this.playlistMatchAllContainer.setTag(null);
        this.playlistMaximum.setTag(null);
        this.playlistMaximumInputText.setTag(null);
        this.playlistMaximumPrefix.setTag(null);
        this.playlistMaximumSuffix.setTag(null);
        this.playlistNameInput.setTag(null);
        // This layout passes a real view for the name field, so its tag is cleared along with the
        // rest.
        this.playlistNameInputText.setTag(null);
        this.playlistSongCapCheck.setTag(null);
        // Only the root is declared here; every other view lives in inherited fields.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind and replaces the all-ones start value of the flags with 0x80.
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x80 alone. Every mask in executeBindings includes 0x80, so
     * no view is skipped.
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
     * Only the viewModel id is handled, and a value of the wrong type there throws
     * ClassCastException. Any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel ViewModel) {
        // The previous model, if any, stops being observed, and the new one is observed under
        // local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks every value stale, including the listeners, which have no bit of their
            // own.
            mDirtyFlags |= 0x1L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; anything else is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a property id into one dirty bit, for example BR.songCap to 0x20. BR._all
     * stands for all properties and sets the model bit; unknown ids return false and request no
     * rebind.
     */
    private boolean onChangeViewModel(com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // playlistNameError
        else if (fieldId == BR.playlistNameError) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // playlistName
        else if (fieldId == BR.playlistName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // matchAllRules
        else if (fieldId == BR.matchAllRules) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // songCountCapped
        else if (fieldId == BR.songCountCapped) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // songCap
        else if (fieldId == BR.songCap) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // chosenBySelection
        else if (fieldId == BR.chosenBySelection) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step, so changes raised while the views
        // update are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: null strings, unchecked states, selection 0
        // and no listeners.
        boolean viewModelSongCountCapped = false;
        java.lang.String viewModelSongCap = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnTruncateToggle = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelOnTruncateMethodSelected = null;
        java.lang.String viewModelPlaylistNameError = null;
        boolean viewModelMatchAllRules = false;
        java.lang.String viewModelPlaylistName = null;
        android.view.View.OnClickListener viewModelOnMatchAllContainerClick = null;
        android.view.View.OnClickListener viewModelOnSongCapContainerClick = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnMatchAllToggle = null;
        com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelOnSongCapChanged = null;
        int viewModelChosenBySelection = 0;
        android.text.TextWatcher viewModelOnPlaylistNameChanged = null;

        // Example: after invalidateAll the flags are 0x80. That value passes 0xff and every inner
        // mask, so all properties and listeners are read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask pairs one property bit with 0x1 and 0x80; 0x91 holds the 0x10 bit of
            // songCountCapped.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.songCountCapped
                        viewModelSongCountCapped = viewModel.isSongCountCapped();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playlistNameError
                        viewModelPlaylistNameError = viewModel.getPlaylistNameError();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.songCap
                        viewModelSongCap = viewModel.getSongCap();
                    }
            }
            // The listeners are reread only when 0x1 or 0x80 is set, never on a single property
            // change.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onTruncateToggle()
                        viewModelOnTruncateToggle = viewModel.onTruncateToggle();
                        // read viewModel.onTruncateMethodSelected()
                        viewModelOnTruncateMethodSelected = viewModel.onTruncateMethodSelected();
                        // read viewModel.onMatchAllContainerClick()
                        viewModelOnMatchAllContainerClick = viewModel.onMatchAllContainerClick();
                        // read viewModel.onSongCapContainerClick()
                        viewModelOnSongCapContainerClick = viewModel.onSongCapContainerClick();
                        // read viewModel.onMatchAllToggle()
                        viewModelOnMatchAllToggle = viewModel.onMatchAllToggle();
                        // read viewModel.onSongCapChanged()
                        viewModelOnSongCapChanged = viewModel.onSongCapChanged();
                        // read viewModel.onPlaylistNameChanged()
                        viewModelOnPlaylistNameChanged = viewModel.onPlaylistNameChanged();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.chosenBySelection
                        viewModelChosenBySelection = viewModel.getChosenBySelection();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playlistName
                        viewModelPlaylistName = viewModel.getPlaylistName();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.matchAllRules
                        viewModelMatchAllRules = viewModel.isMatchAllRules();
                    }
            }
        }
        // This layout applies the cap state first, ahead of the listener block below. On a full
        // rebind the checkbox is therefore set before the new truncate toggle listener is
        // attached.
        if ((dirtyFlags & 0x91L) != 0) {

            // The count input cast two lines down expects an AppCompatEditText in its slot, here
            // and again further below.
            this.playlistChosenBy.setEnabled(viewModelSongCountCapped);
            this.playlistChosenByPrefix.setEnabled(viewModelSongCountCapped);
            ((android.support.v7.widget.AppCompatEditText) this.playlistMaximumInputText).setEnabled(viewModelSongCountCapped);
            this.playlistMaximumPrefix.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumSuffix.setEnabled(viewModelSongCountCapped);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistSongCapCheck, viewModelSongCountCapped);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Position 0 is selected when there is no model.
            this.playlistChosenBy.setSelection(viewModelChosenBySelection);
        }
        // All seven listeners are replaced together, and each becomes null if the model is null.
        if ((dirtyFlags & 0x81L) != 0) {

            this.playlistChosenBy.setOnItemSelectedListener(viewModelOnTruncateMethodSelected);
            this.playlistMatchAll.setOnCheckedChangeListener(viewModelOnMatchAllToggle);
            // The next line casts the maximum row to LinearLayout, while the other header layout
            // uses RelativeLayout. If the inflated view differs, the cast throws
            // ClassCastException.
            this.playlistMatchAllContainer.setOnClickListener(viewModelOnMatchAllContainerClick);
            ((android.widget.LinearLayout) this.playlistMaximum).setOnClickListener(viewModelOnSongCapContainerClick);
            BindingAdapters.setTextWatcher((android.support.v7.widget.AppCompatEditText) this.playlistMaximumInputText, viewModelOnSongCapChanged);
            BindingAdapters.setTextWatcher(this.playlistNameInputText, viewModelOnPlaylistNameChanged);
            this.playlistSongCapCheck.setOnCheckedChangeListener(viewModelOnTruncateToggle);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The match-all listener attached above is already in place here. If this checked
            // state differs from the switch's current one, the listener receives the change.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistMatchAll, viewModelMatchAllRules);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // A null songCap leaves the count input empty.
            android.databinding.adapters.TextViewBindingAdapter.setText((android.support.v7.widget.AppCompatEditText) this.playlistMaximumInputText, viewModelSongCap);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Setting null clears any error shown on the name input.
            this.playlistNameInput.setError(viewModelPlaylistNameError);
        }
        // The name text is written last, after its new watcher was attached above. On a full
        // rebind that watcher can therefore see this text being set.
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistNameInputText, viewModelPlaylistName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.playlistNameError
        flag 2 (0x4L): viewModel.playlistName
        flag 3 (0x8L): viewModel.matchAllRules
        flag 4 (0x10L): viewModel.songCountCapped
        flag 5 (0x20L): viewModel.songCap
        flag 6 (0x40L): viewModel.chosenBySelection
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
