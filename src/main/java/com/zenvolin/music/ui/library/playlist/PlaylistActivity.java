/*
 * Hosts the playlist screen and picks its behaviour by playlist kind. A plain playlist gets drag
 * handles wired to the view model's touch callback, so rows can be moved and swiped away. An auto
 * playlist instead gets a menu that opens the auto-playlist editor for it, and on every resume the
 * view model rereads the playlist so edits made there show here, with the toolbar title set again.
 */
package com.zenvolin.music.ui.library.playlist;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaypatel.music.R;
import com.zenvolin.music.databinding.FragmentPlaylistBinding;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.BaseToolbarFragment;
import com.zenvolin.music.ui.DragHandles;
import com.zenvolin.music.ui.library.playlist.edit.AutoPlaylistEditActivity;

/**
 * The playlist screen; the playlist's id comes as the intent's extra.
 */
public class PlaylistActivity extends BaseLibraryActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new PlaylistFragment();
    }

    public static class PlaylistFragment extends BaseToolbarFragment {
        /**
         * Set in onCreateContents and read by the menu lambda and onResume, so onResume relies on
         * onCreateContents having run first.
         */
        PlaylistViewModel mViewModel;

        @Override
        protected void onCreateContents(LayoutInflater inflater, ViewGroup contents, Toolbar toolbar) {
            BaseLibraryActivity activity = getLibraryActivity();
            FragmentPlaylistBinding binding = FragmentPlaylistBinding.inflate(inflater, contents, true);
            mViewModel = new PlaylistViewModel(activity, activity.getItemId());
            binding.setViewModel(mViewModel);
            activity.setUpToolbar(toolbar, mViewModel.getTitle());
            // The choice is made once, from the playlist as first read.
            if (mViewModel.isEditable()) {
                DragHandles.attach(binding.getRoot().findViewById(R.id.playlist_list),
                        mViewModel.getTouchCallback());
            } else {
                toolbar.inflateMenu(R.menu.playlist_menu);
                toolbar.setOnMenuItemClickListener(item -> {
                    // The id is read when the item is clicked, so it comes from the playlist as
                    // last reloaded.
                    BaseLibraryActivity.start(activity, AutoPlaylistEditActivity.class,
                            mViewModel.getPlaylist().id);
                    return true;
                });
            }
        }

        /** An auto playlist may have been edited meanwhile: its rules give its songs anew. */
        @Override
        public void onResume() {
            super.onResume();
            // Plain playlists need no reload: moveSong and removeSong already keep the list, the
            // rows and the store in step.
            if (!mViewModel.isEditable()) {
                mViewModel.reload();
                // The title is set again because an edit may have renamed the playlist.
                getLibraryActivity().setUpToolbar(
                        getView().findViewById(R.id.toolbar), mViewModel.getTitle());
            }
        }
    }
}
