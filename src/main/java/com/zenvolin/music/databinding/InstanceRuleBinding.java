/*
 * Binds one rule row of the playlist editor to a RuleViewModel: three spinners (type, field and
 * value), a value text inside a wrapper, and a remove icon. Each view model property that reports
 * its own changes has a dirty bit from 0x2 to 0x200. Bit 0x1 stands for a new view model or a
 * whole-object change, and 0x400 for invalidateAll. setViewModel, onChangeViewModel and
 * invalidateAll set bits in mDirtyFlags under a lock on this. executeBindings drains them, calls
 * only the getters whose mask matches and updates only the matching views, so a valueText
 * notification rereads and resets just the value text.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.playlist.edit.RuleViewModel;

public class InstanceRuleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Spinner autoRuleFieldSpinner;

    @NonNull
    public final ImageView autoRuleRemove;

    @NonNull
    public final Spinner autoRuleTypeSpinner;

    @NonNull
    public final Spinner autoRuleValueSpinner;

    @NonNull
    public final TextView autoRuleValueText;

    @NonNull
    public final FrameLayout autoRuleValueTextWrapper;

    @NonNull

    private final RelativeLayout rootLayout;
    /**
     * This may stay null; executeBindings then skips every getter and applies defaults: selection
     * 0, visibility 0, and null adapters, listeners, prompts and text.
     */
    private RuleViewModel mViewModel;

    /**
     * Starts as -1, with every bit set, until invalidateAll in the constructor replaces it with
     * 0x400.
     */
    private long mDirtyFlags = -1;

    public InstanceRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed field, slot 0, which setViewModel uses for the view model.
        super(bindingComponent, root, 1);

        // Seven views are found by index: 0 root layout, 1 type spinner, 2 field spinner, 3 value
        // spinner, 4 value text wrapper, 5 value text, 6 remove icon. Their tags are cleared after
        // the lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.autoRuleFieldSpinner = ((Spinner) bindings[2]);
        this.autoRuleFieldSpinner.setTag(null);

        this.autoRuleRemove = ((ImageView) bindings[6]);
        this.autoRuleRemove.setTag(null);

        this.autoRuleTypeSpinner = ((Spinner) bindings[1]);
        this.autoRuleTypeSpinner.setTag(null);

        this.autoRuleValueSpinner = ((Spinner) bindings[3]);
        this.autoRuleValueSpinner.setTag(null);

        this.autoRuleValueText = ((TextView) bindings[5]);
        this.autoRuleValueText.setTag(null);

        this.autoRuleValueTextWrapper = ((FrameLayout) bindings[4]);
        this.autoRuleValueTextWrapper.setTag(null);

        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone is enough, since every mask in executeBindings includes it, so each
            // getter is read and each view updated.
            mDirtyFlags = 0x400L;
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
     * Returns false for any id other than BR.viewModel, telling the caller this layout has no such
     * variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((RuleViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RuleViewModel ViewModel) {
        // Moves the slot-0 listener from the old view model to the new one, so property
        // notifications from it arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, but every mask includes 0x1, so a new view model refreshes every
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public RuleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RuleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RuleViewModel ViewModel, int fieldId) {
        // Maps each notified property id to its own bit. Properties not listed here, such as the
        // listeners, the filter adapter and the click handlers, return false and cause no rebind.
        // They are reread only through BR._all, setViewModel or invalidateAll.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.fieldPrompt) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectedFilter) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.valueSpinnerVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.valuePrompt) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.valueAdapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selectedValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.valueTextVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.valueText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
        RuleViewModel viewModel = mViewModel;
        int viewModelSelectedValue = 0;
        android.widget.AdapterView.OnItemSelectedListener viewModelValueSelectedListener = null;
        int viewModelSelectedType = 0;
        int viewModelValueSpinnerVisibility = 0;
        java.lang.String viewModelValueText = null;
        int viewModelValueTextVisibility = 0;
        android.view.View.OnClickListener viewModelOnValueTextClick = null;
        android.widget.SpinnerAdapter viewModelFilterAdapter = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelTypeSelectedListener = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelFilterSelectedListener = null;
        int viewModelSelectedFilter = 0;
        android.widget.SpinnerAdapter viewModelValueAdapter = null;
        android.view.View.OnClickListener viewModelOnRemoveClick = null;
        java.lang.String viewModelValuePrompt = null;
        java.lang.String viewModelFieldPrompt = null;

        // 0x7ff covers all eleven bits. With none set no getter is called, and every apply step
        // below is skipped as well, because each of its masks lies inside 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is a property bit plus 0x400 and 0x1. For example, 0x601 is valueText
            // (0x200) + 0x400 + 0x1. After only a valueText change, 0x200 & 0x601 = 0x200 rereads
            // the text, while 0x200 & 0x501 = 0 leaves its visibility untouched.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValueText()
                        viewModelValueText = viewModel.getValueText();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValueTextVisibility()
                        viewModelValueTextVisibility = viewModel.getValueTextVisibility();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValueAdapter()
                        viewModelValueAdapter = viewModel.getValueAdapter();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValuePrompt()
                        viewModelValuePrompt = viewModel.getValuePrompt();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValueSpinnerVisibility()
                        viewModelValueSpinnerVisibility = viewModel.getValueSpinnerVisibility();
                    }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedFilter()
                        viewModelSelectedFilter = viewModel.getSelectedFilter();
                    }
            }
            // fieldPrompt uses bit 0x4, giving mask 0x405, and its value becomes the prompt of the
            // field spinner, not the type spinner.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFieldPrompt()
                        viewModelFieldPrompt = viewModel.getFieldPrompt();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedType()
                        viewModelSelectedType = viewModel.getSelectedType();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedValue()
                        viewModelSelectedValue = viewModel.getSelectedValue();
                    }
            }
            // 0x401 holds no property bit. The listeners, the filter adapter and both click
            // handlers are read together whenever the view model is replaced, notifies BR._all or
            // is invalidated.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getValueSelectedListener()
                        viewModelValueSelectedListener = viewModel.getValueSelectedListener();
                        // read viewModel.getTypeSelectedListener()
                        viewModelTypeSelectedListener = viewModel.getTypeSelectedListener();
                        // read viewModel.getFilterAdapter()
                        viewModelFilterAdapter = viewModel.getFilterAdapter();
                        // read viewModel.onRemoveClick()
                        viewModelOnRemoveClick = viewModel.onRemoveClick();
                        // read viewModel.getFilterSelectedListener()
                        viewModelFilterSelectedListener = viewModel.getFilterSelectedListener();
                        // read viewModel.onValueTextClick()
                        viewModelOnValueTextClick = viewModel.onValueTextClick();
                    }
            }
        }
        // Field spinner updates run prompt, then adapter, then selection. So when a new adapter
        // and a selection index are both dirty, the index is set after the adapter it refers to.
        if ((dirtyFlags & 0x405L) != 0) {

            this.autoRuleFieldSpinner.setPrompt(viewModelFieldPrompt);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            this.autoRuleFieldSpinner.setAdapter(viewModelFilterAdapter);
            this.autoRuleFieldSpinner.setOnItemSelectedListener(viewModelFilterSelectedListener);
            this.autoRuleRemove.setOnClickListener(viewModelOnRemoveClick);
            // The type spinner gets a listener and a selection in this method but no adapter; the
            // value spinner gets its adapter under mask 0x441.
            this.autoRuleTypeSpinner.setOnItemSelectedListener(viewModelTypeSelectedListener);
            this.autoRuleValueSpinner.setOnItemSelectedListener(viewModelValueSelectedListener);
            this.autoRuleValueText.setOnClickListener(viewModelOnValueTextClick);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.autoRuleFieldSpinner.setSelection(viewModelSelectedFilter);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.autoRuleTypeSpinner.setSelection(viewModelSelectedType);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // Visibility values come from the view model as plain ints and go straight to
            // View.setVisibility, so they must be View.VISIBLE, INVISIBLE or GONE.
            this.autoRuleValueSpinner.setVisibility(viewModelValueSpinnerVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.autoRuleValueSpinner.setPrompt(viewModelValuePrompt);
        }
        // The value spinner's adapter is applied before its selection below, for the same reason
        // as on the field spinner.
        if ((dirtyFlags & 0x441L) != 0) {

            this.autoRuleValueSpinner.setAdapter(viewModelValueAdapter);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.autoRuleValueSpinner.setSelection(viewModelSelectedValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.autoRuleValueText, viewModelValueText);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Visibility goes to the wrapper, not to autoRuleValueText, so the text and anything
            // else in the wrapper show or hide together. It is set independently of the value
            // spinner's visibility under mask 0x411.
            this.autoRuleValueTextWrapper.setVisibility(viewModelValueTextVisibility);
        }
    }

    @NonNull
    public static InstanceRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InstanceRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this class, which holds only while instance_rule maps to
        // InstanceRuleBinding.
        return DataBindingUtil.inflate(inflater, R.layout.instance_rule, root, attachToRoot, bindingComponent);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.selectedType
        flag 2 (0x4L): viewModel.fieldPrompt
        flag 3 (0x8L): viewModel.selectedFilter
        flag 4 (0x10L): viewModel.valueSpinnerVisibility
        flag 5 (0x20L): viewModel.valuePrompt
        flag 6 (0x40L): viewModel.valueAdapter
        flag 7 (0x80L): viewModel.selectedValue
        flag 8 (0x100L): viewModel.valueTextVisibility
        flag 9 (0x200L): viewModel.valueText
        flag 10 (0x400L): null
    flag mapping end*/
}
