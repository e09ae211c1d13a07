/*
 * Hosts the artist screen in a BaseLibraryActivity, whose item id selects the artist. The fragment
 * casts its activity, builds an ArtistViewModel for that id, binds it, and puts the artist's name
 * on both the plain toolbar and the collapsing toolbar.
 */
package com.zenvolin.music.ui.library.artist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolin.music.databinding.FragmentArtistBinding;
import com.zenvolin.music.ui.BaseLibraryActivity;

/**
 * The artist screen; the artist's id comes as the intent's extra.
 */
public class ArtistActivity extends BaseLibraryActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new ArtistFragment();
    }

    public static class ArtistFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The cast holds because this fragment is only created by onCreateFragment above, so
            // its host is always an ArtistActivity.
            BaseLibraryActivity activity = (BaseLibraryActivity) getActivity();
            // Inflated without attaching, because onCreateView returns the root and the fragment
            // machinery adds it to the container.
            FragmentArtistBinding binding = FragmentArtistBinding.inflate(inflater, container, false);
            ArtistViewModel viewModel = new ArtistViewModel(activity, activity.getItemId());
            binding.setViewModel(viewModel);
            activity.setUpToolbar(binding.toolbar, viewModel.getTitle());
            binding.collapsingToolbar.setTitle(viewModel.getTitle());
            return binding.getRoot();
        }
    }
}
