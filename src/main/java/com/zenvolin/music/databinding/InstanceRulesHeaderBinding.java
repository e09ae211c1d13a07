/*
 * Declares the rule editor header as an abstract binding over eleven views, from the chosen-by
 * spinner and match-all switch to the name input and the song cap checkbox. The constructor stores
 * each view handed in by a subclass into a public final field, with no lookup or checks of its
 * own, and passes localFieldCount up to ViewDataBinding. The static inflate methods hand
 * instance_rules_header to DataBindingUtil and return the binding it produces.
 */
package com.zenvolin.music.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.jaypatel.music.R;
import com.zenvolin.music.ui.library.playlist.edit.RuleHeaderViewModel;

/**
 * Holds the header views of the rule editor and a RuleHeaderViewModel. Binding of the view model
 * is left to subclasses through setViewModel.
 */
public abstract class InstanceRulesHeaderBinding extends ViewDataBinding {
    @NonNull
    public final Spinner playlistChosenBy;

    @NonNull
    public final TextView playlistChosenByPrefix;

    @NonNull
    public final Switch playlistMatchAll;

    @NonNull
    public final LinearLayout playlistMatchAllContainer;

    /**
     * Typed as plain View, as is playlistMaximumInputText, so only View methods are available on
     * it without a cast.
     */
    @NonNull
    public final View playlistMaximum;

    @NonNull
    public final View playlistMaximumInputText;

    @NonNull
    public final TextView playlistMaximumPrefix;

    @NonNull
    public final TextView playlistMaximumSuffix;

    @NonNull
    public final TextInputLayout playlistNameInput;

    @NonNull
    public final AppCompatEditText playlistNameInputText;

    @NonNull
    public final CheckBox playlistSongCapCheck;
    @Bindable
    protected RuleHeaderViewModel mViewModel;

    /**
     * localFieldCount is the number of observed slots ViewDataBinding reserves for the subclass's
     * own registrations.
     */
    protected InstanceRulesHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Spinner playlistChosenBy, TextView playlistChosenByPrefix, Switch playlistMatchAll, LinearLayout playlistMatchAllContainer, View playlistMaximum, View playlistMaximumInputText, TextView playlistMaximumPrefix, TextView playlistMaximumSuffix, TextInputLayout playlistNameInput, AppCompatEditText playlistNameInputText, CheckBox playlistSongCapCheck) {
        super(bindingComponent, root, localFieldCount);
        this.playlistChosenBy = playlistChosenBy;
        this.playlistChosenByPrefix = playlistChosenByPrefix;
        this.playlistMatchAll = playlistMatchAll;
        this.playlistMatchAllContainer = playlistMatchAllContainer;
        this.playlistMaximum = playlistMaximum;
        this.playlistMaximumInputText = playlistMaximumInputText;
        this.playlistMaximumPrefix = playlistMaximumPrefix;
        this.playlistMaximumSuffix = playlistMaximumSuffix;
        this.playlistNameInput = playlistNameInput;
        this.playlistNameInputText = playlistNameInputText;
        this.playlistSongCapCheck = playlistSongCapCheck;
    }
    public abstract void setViewModel(@Nullable RuleHeaderViewModel viewModel);

    @NonNull
    public static InstanceRulesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates instance_rules_header. The result is typed as this binding, so that layout must
     * produce a subclass of it.
     */
    @NonNull
    public static InstanceRulesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate is generic in its return type, so a binding of another class for
        // this layout would surface as a ClassCastException from this method.
        return DataBindingUtil.inflate(inflater, R.layout.instance_rules_header, root, attachToRoot, bindingComponent);
    }
}
