/*
 * Inflates a shared layout that holds a toolbar and an empty contents container, then hands both
 * to the subclass through onCreateContents, so every screen built on it places its toolbar the
 * same way. The host activity is expected to be a BaseLibraryActivity.
 */
package com.zenvolin.music.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolin.music.databinding.FragmentBaseToolbarBinding;

/**
 * A screen with a toolbar above its own contents.
 */
public abstract class BaseToolbarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        FragmentBaseToolbarBinding binding = FragmentBaseToolbarBinding.inflate(inflater, container, false);
        // Pending bindings are flushed before the subclass adds its views, so the toolbar and
        // container are already in their bound state.
        binding.executePendingBindings();
        onCreateContents(inflater, binding.fragmentContents, binding.toolbarContainer.toolbar);
        return binding.getRoot();
    }

    /**
     * Adds the screen's contents to the container and sets up its toolbar.
     */
    protected abstract void onCreateContents(LayoutInflater inflater, ViewGroup contents, Toolbar toolbar);

    /**
     * The cast is unchecked, so a host activity that is not a BaseLibraryActivity throws
     * ClassCastException here.
     */
    protected BaseLibraryActivity getLibraryActivity() {
        return (BaseLibraryActivity) getActivity();
    }
}
