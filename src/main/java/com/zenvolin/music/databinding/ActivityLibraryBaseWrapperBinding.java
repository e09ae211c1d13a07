/*
 * Declares the binding API for the library wrapper layout: public fields for the content container
 * and miniplayer holder, a protected view-model slot, and an abstract setter that the concrete
 * binding implements.
 */
package com.zenvolin.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvolin.music.ui.BaseLibraryActivityViewModel;

public abstract class ActivityLibraryBaseWrapperBinding extends ViewDataBinding {
    public final FrameLayout libraryBaseWrapperContainer;
    public final FrameLayout miniplayerHolder;
    protected BaseLibraryActivityViewModel mViewModel;

    protected ActivityLibraryBaseWrapperBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout libraryBaseWrapperContainer, FrameLayout miniplayerHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.libraryBaseWrapperContainer = libraryBaseWrapperContainer;
        this.miniplayerHolder = miniplayerHolder;
    }

    /**
     * The implementation stores the view model in mViewModel, marks its dirty bit and requests a
     * rebind of the views.
     */
    public abstract void setViewModel(BaseLibraryActivityViewModel viewModel);
}
