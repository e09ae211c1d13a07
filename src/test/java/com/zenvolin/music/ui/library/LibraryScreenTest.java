/*
 * Drives the library screen with three songs (Alpha and Bravo by Ann on album Blue, Charlie by Bob
 * on Green) and one playlist named Mix. It checks the five pager pages, playback started from rows
 * and row menus, the playlist-creating fab, and that the pager and view model keep the same page.
 * setUp writes the fixture before the activity starts. page() selects a pager page and returns
 * that page's list, and rows() and row() read its adapter rows and laid-out views. Most steps idle
 * the main looper, because loads, page switches and queue changes post their effects to it.
 */
package com.zenvolin.music.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaypatel.music.R;
import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.TestViews;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.BindingRowAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreenTest {
    private LibraryActivity activity;
    private LibraryFragment fragment;
    private ViewPager pager;
    private PlayerController player;

    @Before
    public void setUp() {
        // Songs and the playlist are written before the activity is created, so its first load
        // finds them.
        MediaStoreFixture store = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        store.song("Bravo", "Ann", "Blue", "Rock", 2000, 2, 60_000);
        store.song("Alpha", "Ann", "Blue", "Rock", 2000, 1, 60_000);
        store.song("Charlie", "Bob", "Green", "Jazz", 2001, 1, 60_000);
        PlaylistStore.get(RuntimeEnvironment.getApplication()).createPlaylist("Mix");
        activity = Robolectric.setupActivity(LibraryActivity.class);
        // Runs the work posted during startup, so the lists are filled before any test reads them.
        ShadowLooper.idleMainLooper();
        fragment = (LibraryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.library_base_wrapper_container);
        pager = activity.findViewById(R.id.library_pager);
        player = PlayerController.get(activity);
    }

    /**
     * Idles after selecting so the pager attaches that page's fragment. Child fragments are
     * matched by their "page" argument, which does not depend on the order the child fragment
     * manager keeps them in. An unknown page fails with an AssertionError.
     */
    private RecyclerView page(int page) {
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("page") == page) {
                return (RecyclerView) f.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Throws ClassCastException for any other adapter type; the shuffle-all row on the songs page
     * is part of this list, as row 0.
     */
    private static List<BindingRowAdapter.Row> rows(RecyclerView list) {
        return ((BindingRowAdapter) list.getAdapter()).getRows();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so asking for
     * an off-screen row ends in a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsFivePagesOfTheLibrary() {
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Playlists", pager.getAdapter().getPageTitle(4));
        // The refreshing flag is set as soon as refreshAsync returns and clears only after the
        // posted reload runs on the main looper.
        MusicStore.get(activity).refreshAsync();
        assertTrue(fragment.mViewModel.isLibraryRefreshing());
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.mViewModel.isLibraryRefreshing());
        // The shuffle-all row comes first, so three songs give four rows; albums Blue and Green
        // give two rows, with Green second.
        assertEquals(R.layout.instance_shuffle_all, rows(page(0)).get(0).layout);
        assertEquals(4, rows(page(0)).size());
        // Ann heads the artists page and Jazz heads the genres page, ahead of Bob and Rock.
        assertEquals("Ann", ((ArtistViewModel) rows(page(1)).get(0).viewModel).getName());
        assertEquals(2, rows(page(2)).size());
        assertEquals("Green", ((AlbumViewModel) rows(page(2)).get(1).viewModel).getAlbumTitle());
        assertEquals("Jazz", ((GenreViewModel) rows(page(3)).get(0).viewModel).getName());
        assertEquals("Mix", ((PlaylistViewModel) rows(page(4)).get(0).viewModel).getName());
    }

    @Test
    public void songClickPlaysTheListAndTheIndicatorFollows() {
        RecyclerView songs = page(0);
        // Rows 1 to 3 hold Alpha, Bravo and Charlie, so clicking row 2 queues the whole song list
        // in that order and starts at Bravo.
        row(songs, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Alpha Bravo Charlie", TestViews.titles(player.getQueue()));
        assertEquals("Bravo", player.getNowPlaying().title);
        // After skip moves play to Charlie, row 2 hides its indicator and row 3 shows it once the
        // looper idles.
        assertEquals(View.VISIBLE, row(songs, 2).findViewById(R.id.instance_playing_indicator).getVisibility());
        assertEquals(View.GONE, row(songs, 1).findViewById(R.id.instance_playing_indicator).getVisibility());
        player.skip();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, row(songs, 2).findViewById(R.id.instance_playing_indicator).getVisibility());
        assertEquals(View.VISIBLE, row(songs, 3).findViewById(R.id.instance_playing_indicator).getVisibility());
    }

    @Test
    public void shuffleAllPlaysEverySongOnce() {
        // Three queue entries with a set size of three show that shuffle-all repeats no song.
        row(page(0), 0).performClick();
        assertEquals(3, player.getQueue().size());
        assertEquals(3, new HashSet<>(player.getQueue()).size());
        assertTrue(player.isPlaying());
    }

    @Test
    public void menusPlayNextAndAddToQueue() {
        RecyclerView songs = page(0);
        // Clicking Alpha makes the queue Alpha Bravo Charlie, with Alpha playing.
        row(songs, 1).performClick();
        row(songs, 3).findViewById(R.id.song_menu).performClick();
        // Play next inserts Charlie right after the current Alpha and keeps the later copy, so
        // Charlie appears twice.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_play_next, 0);
        assertEquals("Alpha Charlie Bravo Charlie", TestViews.titles(player.getQueue()));
        row(page(2), 0).findViewById(R.id.album_menu).performClick();
        // Add to queue on album Blue appends its two songs, Alpha then Bravo, and leaves the
        // playing song unchanged.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_add_to_queue, 0);
        assertEquals("Alpha Charlie Bravo Charlie Alpha Bravo", TestViews.titles(player.getQueue()));
        assertEquals("Alpha", player.getNowPlaying().title);
    }

    @Test
    public void fabMakesPlaylistsOnThePlaylistsPageOnly() {
        View fab = activity.findViewById(R.id.fab);
        // The fab is hidden on the songs page and appears only after the playlists page is
        // selected and the looper idles.
        assertEquals(View.GONE, fab.getVisibility());
        RecyclerView playlists = page(4);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fab.getVisibility());

        fab.performClick();
        // The popup action with id 0 opens the name dialog.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = TestViews.find(dialog.getWindow().getDecorView(), EditText.class);
        // The EditText's grandparent is the TextInputLayout that shows the error text.
        TextInputLayout layout = (TextInputLayout) name.getParent().getParent();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Enter a name", String.valueOf(layout.getError()));
        // "mix" differs from the existing Mix only by case, yet it is refused: the dialog stays
        // open with an error.
        name.setText("mix");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(layout.getError());
        // A free name closes the dialog and adds a second row to the playlists list that is
        // already shown.
        name.setText("Road trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, rows(playlists).size());
        assertEquals("Road trip", ((PlaylistViewModel) rows(playlists).get(1).viewModel).getName());
    }

    @Test
    public void pagerAndViewModelPageStayInStep() {
        // Setting the pager updates the view model's page at once, while a page set on the view
        // model reaches the pager only after the looper idles.
        pager.setCurrentItem(2);
        assertEquals(2, fragment.mViewModel.getPage());
        fragment.mViewModel.setPage(3);
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
        // Page 3 is not the playlists page, so the fab stays hidden.
        assertTrue(!fragment.mViewModel.isFabVisible());
    }
}
