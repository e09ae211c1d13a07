/*
 * Hosts a search fragment in the shared library activity. The fragment inflates the results
 * layout, binds a new SearchViewModel, sets up the toolbar and adds a SearchView to it. Every
 * change to the typed text runs a new search at once through setQuery.
 */
package com.zenvolin.music.ui.search;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvolin.music.databinding.FragmentSearchBinding;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.BaseToolbarFragment;

/**
 * The search screen: a search field in the toolbar and the matches below it.
 */
public class SearchActivity extends BaseLibraryActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new SearchFragment();
    }

    public static class SearchFragment extends BaseToolbarFragment {
        @Override
        protected void onCreateContents(LayoutInflater inflater, ViewGroup contents, Toolbar toolbar) {
            FragmentSearchBinding binding = FragmentSearchBinding.inflate(inflater, contents, true);
            SearchViewModel viewModel = new SearchViewModel(getContext());
            binding.setViewModel(viewModel);
            getLibraryActivity().setUpToolbar(toolbar, null);
            SearchView search = new SearchView(toolbar.getContext());
            // Opens the field expanded rather than as an icon, so typing can start without a tap.
            search.setIconified(false);
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling; results
                    // already follow each keystroke.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    viewModel.setQuery(query);
                    // Returning true marks the text change as handled.
                    return true;
                }
            });
            toolbar.addView(search);
        }
    }
}
