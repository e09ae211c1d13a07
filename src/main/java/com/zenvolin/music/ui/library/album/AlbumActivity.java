/*
 * Opens one album. The activity supplies an AlbumFragment, which takes the item id from its
 * BaseLibraryActivity host, binds a view model built from it, and gives the same title to the
 * host's toolbar setup and to the collapsing toolbar.
 */
package com.zenvolin.music.ui.library.album;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolin.music.databinding.FragmentAlbumBinding;
import com.zenvolin.music.ui.BaseLibraryActivity;

/**
 * The album screen; the album's id comes as the intent's extra.
 */
public class AlbumActivity extends BaseLibraryActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new AlbumFragment();
    }

    public static class AlbumFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The host must be a BaseLibraryActivity, which provides the item id this screen was
            // started with.
            BaseLibraryActivity activity = (BaseLibraryActivity) getActivity();
            FragmentAlbumBinding binding = FragmentAlbumBinding.inflate(inflater, container, false);
            AlbumViewModel viewModel = new AlbumViewModel(activity, activity.getItemId());
            binding.setViewModel(viewModel);
            activity.setUpToolbar(binding.toolbar, viewModel.getTitle());
            // The title is set here as well because a collapsing toolbar draws its own title over
            // the toolbar.
            binding.collapsingToolbar.setTitle(viewModel.getTitle());
            return binding.getRoot();
        }
    }
}
