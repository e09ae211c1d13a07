/*
 * Hosts the auto-playlist editor. The fragment looks up the activity's item id in the playlist
 * store and edits the result when it is an auto playlist, or a fresh auto playlist with id 0 and
 * an empty name otherwise. It binds an AutoPlaylistEditViewModel, titles the toolbar as new or
 * edit by that id, and wires the menu: one item adds a rule, any other saves and closes the screen
 * once the save succeeds.
 */
package com.zenvolin.music.ui.library.playlist.edit;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaypatel.music.R;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.databinding.FragmentAutoPlaylistEditBinding;
import com.zenvolin.music.model.AutoPlaylist;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.BaseToolbarFragment;

/**
 * The auto-playlist editor; the playlist's id comes as the intent's extra, none for a new one.
 */
public class AutoPlaylistEditActivity extends BaseLibraryActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new AutoPlaylistEditFragment();
    }

    public static class AutoPlaylistEditFragment extends BaseToolbarFragment {
        private AutoPlaylistEditViewModel mViewModel;

        @Override
        protected void onCreateContents(LayoutInflater inflater, ViewGroup contents, Toolbar toolbar) {
            BaseLibraryActivity activity = getLibraryActivity();
            // Kept as Object so a plain playlist or a missing one both fall through to a new auto
            // playlist below.
            Object found = PlaylistStore.get(activity).findPlaylist(activity.getItemId());
            AutoPlaylist playlist = found instanceof AutoPlaylist ? (AutoPlaylist) found
                    : new AutoPlaylist(0, "");
            FragmentAutoPlaylistEditBinding binding = FragmentAutoPlaylistEditBinding.inflate(inflater, contents, true);
            mViewModel = new AutoPlaylistEditViewModel(activity, playlist);
            binding.setViewModel(mViewModel);
            // Id 0 is what marks the playlist as new here, whether no id came or the id found no
            // auto playlist.
            activity.setUpToolbar(toolbar, getString(playlist.id == 0
                    ? R.string.new_auto_playlist : R.string.edit_auto_playlist));
            toolbar.inflateMenu(R.menu.auto_playlist_edit_menu);
            toolbar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_add_rule) {
                    mViewModel.addRule();
                } else if (mViewModel.save()) {
                    activity.finish();
                }
                return true;
            });
        }
    }
}
