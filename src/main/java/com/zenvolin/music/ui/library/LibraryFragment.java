/*
 * Builds the main library screen. On creation it asks the MusicStore to refresh in the background.
 * Each view creation makes a fresh LibraryViewModel bound to the layout, sets the toolbar's title
 * and search menu, and links the tabs to the pager. The view model registers with the store, so
 * onDestroyView must release it.
 */
package com.zenvolin.music.ui.library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.databinding.FragmentLibraryBinding;
import com.zenvolin.music.ui.search.SearchActivity;

/**
 * The library screen: toolbar, tabs and the pager of library pages.
 */
public class LibraryFragment extends Fragment {
    LibraryViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation, not per view, so recreating only the view does not
        // start another refresh.
        MusicStore.get(getContext()).refreshAsync();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLibraryBinding binding = FragmentLibraryBinding.inflate(inflater, container, false);
        mViewModel = new LibraryViewModel(this);
        binding.setViewModel(mViewModel);
        binding.executePendingBindings();
        binding.toolbar.setTitle(R.string.app_name);
        binding.toolbar.inflateMenu(R.menu.library_menu);
        // Any menu item opens the search screen, since the item id is not checked.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
            return true;
        });
        // The tabs take their labels from the pager adapter's page titles.
        binding.libraryTabs.setupWithViewPager(binding.libraryPager);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the view model from the MusicStore; without this, each view recreation would
        // leave another listener holding an old view model.
        mViewModel.onDestroy();
    }
}
