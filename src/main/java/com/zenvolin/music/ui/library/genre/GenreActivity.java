/*
 * Hosts the genre screen: the fragment builds a GenreViewModel for the activity's item id, binds
 * it into the content area that BaseToolbarFragment provides, and titles the toolbar with the
 * genre's name.
 */
package com.zenvolin.music.ui.library.genre;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvolin.music.databinding.FragmentGenreBinding;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.BaseToolbarFragment;

/**
 * The genre screen; the genre's id comes as the intent's extra.
 */
public class GenreActivity extends BaseLibraryActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new GenreFragment();
    }

    public static class GenreFragment extends BaseToolbarFragment {
        @Override
        protected void onCreateContents(LayoutInflater inflater, ViewGroup contents, Toolbar toolbar) {
            BaseLibraryActivity activity = getLibraryActivity();
            // Attached at once, since onCreateContents returns nothing and the content group
            // itself must hold the layout.
            FragmentGenreBinding binding = FragmentGenreBinding.inflate(inflater, contents, true);
            GenreViewModel viewModel = new GenreViewModel(activity, activity.getItemId());
            binding.setViewModel(viewModel);
            activity.setUpToolbar(toolbar, viewModel.getTitle());
        }
    }
}
