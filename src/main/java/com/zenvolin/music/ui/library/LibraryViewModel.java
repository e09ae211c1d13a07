/*
 * Drives the library screen's layout: a pager with one LibraryPageFragment per title, the current
 * page, a floating action menu shown only on the playlists page, and a refresh indicator tied to
 * the MusicStore's loading state. It registers with the MusicStore on construction, so its owner
 * must call onDestroy; each library change makes the layout read libraryRefreshing again. The
 * first FAB item opens a dialog that checks a name and creates a plain playlist.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.library.playlist.edit.AutoPlaylistEditActivity;
import com.zenvolin.music.view.FABMenu;

/**
 * The library screen: five pages of the user's library, and the FAB that makes playlists.
 */
public class LibraryViewModel extends BaseObservable implements MusicStore.Listener {
    /**
     * Page numbers equal pager positions and index TITLES, so their order must match TITLES;
     * LibraryPageFragment switches on these same values.
     */
    public static final int PAGE_SONGS = 0;
    public static final int PAGE_ARTISTS = 1;
    public static final int PAGE_ALBUMS = 2;
    public static final int PAGE_GENRES = 3;
    public static final int PAGE_PLAYLISTS = 4;
    private static final int[] TITLES = {R.string.page_songs, R.string.page_artists,
            R.string.page_albums, R.string.page_genres, R.string.page_playlists};

    private final Context mContext;
    private final MusicStore mMusicStore;
    private final FragmentPagerAdapter mPagerAdapter;
    /**
     * Starts at 0, PAGE_SONGS, so the FAB is hidden at first.
     */
    private int mPage;

    public LibraryViewModel(Fragment fragment) {
        mContext = fragment.getContext();
        mMusicStore = MusicStore.get(mContext);
        mMusicStore.addListener(this);
        // The child fragment manager makes the pages belong to the library fragment, so they are
        // restored along with it.
        mPagerAdapter = new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is the page number; FragmentPagerAdapter calls this only when no
                // fragment exists yet for that position.
                return LibraryPageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mContext.getString(TITLES[position]);
            }
        };
    }

    public void onDestroy() {
        mMusicStore.removeListener(this);
    }

    @Override
    public void onLibraryChanged() {
        // Only the loading flag is re-read here; the pages rebuild their own rows as separate
        // MusicStore listeners.
        notifyPropertyChanged(BR.libraryRefreshing);
    }

    public FragmentPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * Setting the same page sends no notifications. A real change also notifies fabVisible, since
     * FAB visibility depends only on the page.
     */
    public void setPage(int page) {
        if (page != mPage) {
            mPage = page;
            notifyPropertyChanged(BR.page);
            notifyPropertyChanged(BR.fabVisible);
        }
    }

    public boolean isFabVisible() {
        return mPage == PAGE_PLAYLISTS;
    }

    public FABMenu.MenuItem[] getFabMenuItems() {
        // Builds new items and new click listeners on each call.
        return new FABMenu.MenuItem[] {
                new FABMenu.MenuItem(mContext.getString(R.string.new_playlist),
                        v -> showNewPlaylistDialog(v.getContext())),
                new FABMenu.MenuItem(mContext.getString(R.string.new_auto_playlist),
                        v -> BaseLibraryActivity.start(v.getContext(), AutoPlaylistEditActivity.class, 0)),
        };
    }

    public boolean isLibraryRefreshing() {
        // Pulled by the layout only when libraryRefreshing is notified, which happens on each
        // library change.
        return mMusicStore.isLoading();
    }

    public int[] getRefreshIndicatorColors() {
        return new int[] {ContextCompat.getColor(mContext, R.color.colorAccent),
                ContextCompat.getColor(mContext, R.color.colorPrimary)};
    }

    /**
     * Asks for a name and makes a playlist with it; an empty or taken name is refused and the
     * dialog stays open.
     */
    private void showNewPlaylistDialog(Context context) {
        // The EditText sits in a TextInputLayout so that validation errors can show under the
        // field.
        TextInputLayout layout = new TextInputLayout(context);
        EditText name = new EditText(context);
        name.setHint(R.string.playlist_name);
        layout.addView(name);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.new_playlist)
                .setView(layout)
                .setPositiveButton(R.string.create, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // The positive button was given a null listener and is re-wired only after show, because
        // getButton returns the button only once the dialog is shown. This listener dismisses only
        // after a valid name, so the dialog stays open on an error.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Whitespace is trimmed first, so a name of only spaces counts as empty, and the
            // trimmed text is the name that gets stored.
            String text = name.getText().toString().trim();
            PlaylistStore store = PlaylistStore.get(context);
            // Emptiness is checked before the taken check, so an empty name always shows the
            // empty-name error.
            if (text.isEmpty()) {
                layout.setError(context.getString(R.string.error_name_empty));
            } else if (store.isNameTaken(text, null)) {
                layout.setError(context.getString(R.string.error_name_taken));
            } else {
                store.createPlaylist(text);
                dialog.dismiss();
            }
        });
    }
}
