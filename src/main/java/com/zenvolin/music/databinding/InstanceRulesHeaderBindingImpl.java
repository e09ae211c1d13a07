/*
 * Binds a RuleHeaderViewModel to a twelve-view header used to edit a playlist's rules: a name
 * field, a match-all switch, a song-cap checkbox with a maximum count, and a chosen-by spinner.
 * Setting the model registers it for property changes. Each change comes through onFieldChange and
 * onChangeViewModel, which only set a bit in mDirtyFlags and leave the view work to a later
 * executeBindings pass. That pass takes and clears the bits under the object lock, reads from the
 * model only the values whose bits are set, and then writes them to the views. Bit 0x80 from
 * invalidateAll and bit 0x1 from a new model are in every mask, so either one rebinds everything.
 */
package com.zenvolin.music.databinding;

import android.view.View;

import com.jaypatel.music.BR;
import com.zenvolin.music.binding.BindingAdapters;

public class InstanceRulesHeaderBindingImpl extends InstanceRulesHeaderBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds every view through
     * its tag, and the constructor then clears the tag on each one.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The name field is held here instead of in the inherited field. The super constructor gets
     * null for that slot, so in this layout the name text and its watcher go only to this view.
     */
    private final android.support.v7.widget.AppCompatEditText playlistNameEditText;

    /**
     * Maps the inflated hierarchy into a twelve-slot array, with slot 0 as the root, and hands it
     * to the private constructor.
     */
    public InstanceRulesHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slot-to-view mapping is fixed by the layout: slot 11 is the spinner, slot 10 its label
     * and slot 9 the cap checkbox. Each cast throws ClassCastException if the layout puts another
     * view type in that slot. The 1 passed up is the count of observed fields, here only the view
     * model under local id 0.
     */
    private InstanceRulesHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // this layout binds the playlist name field locally as playlistNameEditText
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Switch) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , null
            , (android.widget.CheckBox) bindings[9]
            );
        // The tags used to locate each view are cleared once the view is held in a field.
        this.playlistChosenBy.setTag(null);
        this.playlistChosenByPrefix.setTag(null);
        this.playlistMatchAll.setTag(null);
        this.playlistMatchAllContainer.setTag(null);
        this.playlistMaximum.setTag(null);
        this.playlistMaximumInputText.setTag(null);
        this.playlistMaximumPrefix.setTag(null);
        this.playlistMaximumSuffix.setTag(null);
        this.playlistNameInput.setTag(null);
        this.playlistSongCapCheck.setTag(null);
        // The root and the name field are declared in this class, so they are read from the array
        // here, after the super call has filled the inherited fields.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playlistNameEditText = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.playlistNameEditText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind and replaces the all-ones starting value of mDirtyFlags
        // with only the invalidateAll bit.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so other pending bits are dropped. Nothing is lost, because 0x80
     * is part of every mask in executeBindings and the next pass rebinds every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Asks for executeBindings to run later instead of writing the views during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. executeBindings clears all bits in its first locked step, so
        // this returns false once a pass has started.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted, and a value of another type there throws
     * ClassCastException from the cast. Any other id leaves the binding unchanged and returns
     * false, which tells the caller the variable does not belong to this layout.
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
        // Makes this binding an observer of the new model under local field 0, so the model's
        // property notifications come back through onFieldChange. With a null model the next pass
        // writes the default values.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every value, the listeners included.
            mDirtyFlags |= 0x1L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field. Notifications for any other id return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one property id into one dirty bit and returns true so a rebind is requested; for
     * example, playlistName becomes 0x4. The all-properties id sets 0x1 instead, which rereads
     * everything. An id not listed returns false and leaves the flags untouched.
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
        // The bits are copied and cleared under the lock. A property change that lands while the
        // views are being written therefore sets fresh bits and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at the value a view gets when the model is null: null text and
        // listeners, false for both checks, and selection 0.
        java.lang.String viewModelSongCap = null;
        boolean viewModelSongCountCapped = false;
        int viewModelChosenBySelection = 0;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnTruncateToggle = null;
        java.lang.String viewModelPlaylistNameError = null;
        java.lang.String viewModelPlaylistName = null;
        android.view.View.OnClickListener viewModelOnMatchAllContainerClick = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelOnTruncateMethodSelected = null;
        android.view.View.OnClickListener viewModelOnSongCapContainerClick = null;
        android.text.TextWatcher viewModelOnSongCapChanged = null;
        android.text.TextWatcher viewModelOnPlaylistNameChanged = null;
        boolean viewModelMatchAllRules = false;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnMatchAllToggle = null;
        com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel viewModel = mViewModel;

        // 0xff covers all eight bits. Each inner mask is one property bit plus 0x1 and 0x80, so a
        // new model or invalidateAll also rereads that property.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a changed playlistNameError sets 0x2. Since 0x2 & 0x83 is nonzero, only the
            // error text is reread and reapplied; 0x2 & 0x81 is zero, so the listeners stay as
            // they were bound.
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playlistNameError
                        viewModelPlaylistNameError = viewModel.getPlaylistNameError();
                    }
            }
            // The listeners have no bit of their own, so they are fetched again only on a new
            // model or a full invalidate.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onTruncateToggle()
                        viewModelOnTruncateToggle = viewModel.onTruncateToggle();
                        // read viewModel.onMatchAllContainerClick()
                        viewModelOnMatchAllContainerClick = viewModel.onMatchAllContainerClick();
                        // read viewModel.onTruncateMethodSelected()
                        viewModelOnTruncateMethodSelected = viewModel.onTruncateMethodSelected();
                        // read viewModel.onSongCapContainerClick()
                        viewModelOnSongCapContainerClick = viewModel.onSongCapContainerClick();
                        // read viewModel.onSongCapChanged()
                        viewModelOnSongCapChanged = viewModel.onSongCapChanged();
                        // read viewModel.onMatchAllToggle()
                        viewModelOnMatchAllToggle = viewModel.onMatchAllToggle();
                        // read viewModel.onPlaylistNameChanged()
                        viewModelOnPlaylistNameChanged = viewModel.onPlaylistNameChanged();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.songCap
                        viewModelSongCap = viewModel.getSongCap();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.songCountCapped
                        viewModelSongCountCapped = viewModel.isSongCountCapped();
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
        // In this layout the name text is written before the new watcher is attached below. On a
        // full rebind, the text set here therefore does not reach the new watcher.
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistNameEditText, viewModelPlaylistName);
        }
        // All listener setters run together, and with a null model each one gets null.
        if ((dirtyFlags & 0x81L) != 0) {

            BindingAdapters.setTextWatcher(this.playlistNameEditText, viewModelOnPlaylistNameChanged);
            this.playlistChosenBy.setOnItemSelectedListener(viewModelOnTruncateMethodSelected);
            this.playlistMatchAll.setOnCheckedChangeListener(viewModelOnMatchAllToggle);
            // The next two lines cast inherited fields that are typed as plain views. They expect
            // a RelativeLayout for the maximum row and an EditText for its input, and another type
            // throws ClassCastException.
            this.playlistMatchAllContainer.setOnClickListener(viewModelOnMatchAllContainerClick);
            ((android.widget.RelativeLayout) this.playlistMaximum).setOnClickListener(viewModelOnSongCapContainerClick);
            BindingAdapters.setTextWatcher((android.widget.EditText) this.playlistMaximumInputText, viewModelOnSongCapChanged);
            this.playlistSongCapCheck.setOnCheckedChangeListener(viewModelOnTruncateToggle);
        }
        // One value drives the enabled state of the spinner, its label, the count input with its
        // prefix and suffix, and the checked state of the cap checkbox. Unchecking the cap
        // therefore disables the whole row.
        if ((dirtyFlags & 0x91L) != 0) {

            this.playlistChosenBy.setEnabled(viewModelSongCountCapped);
            this.playlistChosenByPrefix.setEnabled(viewModelSongCountCapped);
            ((android.widget.EditText) this.playlistMaximumInputText).setEnabled(viewModelSongCountCapped);
            this.playlistMaximumPrefix.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumSuffix.setEnabled(viewModelSongCountCapped);
            // On a full rebind the truncate toggle listener set above is already attached. If this
            // value differs from the checkbox's current state, that listener receives the change.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistSongCapCheck, viewModelSongCountCapped);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // With a null model the spinner is moved to position 0.
            this.playlistChosenBy.setSelection(viewModelChosenBySelection);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The match-all listener was also attached in the block above, so a change in checked
            // state made here reaches the new listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistMatchAll, viewModelMatchAllRules);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // songCap is a String, so the field shows whatever text the model returns, and null
            // leaves it empty.
            android.databinding.adapters.TextViewBindingAdapter.setText((android.widget.EditText) this.playlistMaximumInputText, viewModelSongCap);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Null removes the error from the input layout, and a null model also gives null here.
            this.playlistNameInput.setError(viewModelPlaylistNameError);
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
