/*
 * Checks that the library's rows, menus and search open the right screens with the right contents,
 * using four fixture songs. open() runs a click and then builds whichever activity that click
 * asked the application to start, passing the same intent so that its extras reach the new screen.
 * list(), names() and title() read the new screen's first RecyclerView, its rows' displayed names,
 * and its toolbar title, so every check is a plain string comparison.
 */
package com.zenvolin.music.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jaypatel.music.R;
import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.TestViews;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.BindingRowAdapter;
import com.zenvolin.music.ui.library.album.AlbumActivity;
import com.zenvolin.music.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;


@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private MusicStore music;
    private PlaylistStore playlists;

    @Before
    public void setUp() {
        MediaStoreFixture store = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        store.song("Two", "Ann", "Blue", "Rock", 2000, 2, 60_000);
        store.song("One", "Ann", "Blue", "Rock", 2000, 1, 60_000);
        store.song("Three", "Ann", "Red", "Jazz", 2001, 1, 60_000);
        store.song("Four", "Bob", "Green", "Rock", 2002, 1, 60_000);
        music = MusicStore.get(RuntimeEnvironment.getApplication());
        playlists = PlaylistStore.get(RuntimeEnvironment.getApplication());
    }

    /** Runs the click and opens the screen it started. */
    private BaseLibraryActivity open(Runnable click) {
        // The click must start an activity; otherwise getNextStartedActivity returns null and the
        // next line throws NullPointerException.
        click.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<BaseLibraryActivity> screen = (Class<BaseLibraryActivity>) Class.forName(intent.getComponent().getClassName());
            BaseLibraryActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs the work posted during setup, so the list rows are filled before the caller
            // reads them.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView list(BaseLibraryActivity activity) {
        // Returns the first RecyclerView found depth first under the content container, or null
        // when there is none.
        return TestViews.find(activity.findViewById(R.id.library_base_wrapper_container), RecyclerView.class);
    }

    /** The names the rows of a list show, in order. */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Requires the adapter to be a BindingRowAdapter. The final branch casts to
        // PlaylistViewModel, so a row of any other type throws ClassCastException.
        for (BindingRowAdapter.Row row : ((BindingRowAdapter) list.getAdapter()).getRows()) {
            Object vm = row.viewModel;
            out.append(vm instanceof SongViewModel ? ((SongViewModel) vm).getTitle()
                    : vm instanceof AlbumViewModel ? ((AlbumViewModel) vm).getAlbumTitle()
                    : vm instanceof ArtistViewModel ? ((ArtistViewModel) vm).getName()
                    : vm instanceof GenreViewModel ? ((GenreViewModel) vm).getName()
                    : ((PlaylistViewModel) vm).getName()).append(' ');
        }
        return out.toString().trim();
    }

    private static String title(BaseLibraryActivity activity) {
        View screen = activity.findViewById(R.id.library_base_wrapper_container);
        CollapsingToolbarLayout collapsing = screen.findViewById(R.id.collapsing_toolbar);
        // Screens with a collapsing toolbar show their title there; the others use the plain
        // toolbar.
        return String.valueOf(collapsing != null ? collapsing.getTitle()
                : ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void rowsAndMenusOpenTheirScreens() {
        // The anchor's context is a running LibraryActivity, so the view models can start screens
        // and show popup menus from it.
        View anchor = new View(Robolectric.setupActivity(LibraryActivity.class));
        BaseLibraryActivity album = open(() -> new AlbumViewModel(anchor.getContext(), music.getAlbums().get(0))
                .onClickAlbum().onClick(anchor));
        assertEquals("Blue", title(album));
        assertEquals("One Two", names(list(album)));

        BaseLibraryActivity artist = open(() -> new ArtistViewModel(anchor.getContext(), music.getArtists().get(0))
                .onClickArtist().onClick(anchor));
        assertEquals("Ann", title(artist));
        // The artist screen lists the artist's albums (Blue, Red) first, then its songs in title
        // order.
        assertEquals("Blue Red One Three Two", names(list(artist)));

        BaseLibraryActivity genre = open(() -> new GenreViewModel(anchor.getContext(), music.getGenres().get(1))
                .onClickGenre().onClick(anchor));
        assertEquals("Rock", title(genre));
        // Index 1 of Jazz and Rock is "Rock", which has Four, One and Two.
        assertEquals("Four One Two", names(list(genre)));

        Playlist mix = playlists.createPlaylist("Mix");
        playlists.addSongs(mix, music.getSongs());
        BaseLibraryActivity playlist = open(() -> new PlaylistViewModel(anchor.getContext(), mix)
                .onClickPlaylist().onClick(anchor));
        assertEquals("Mix", title(playlist));
        // The playlist keeps the order in which the songs were added, which here is MusicStore's
        // title order.
        assertEquals("Four One Three Two", names(list(playlist)));

        BaseLibraryActivity goToArtist = open(() -> {
            // Song index 0 in title order is "Four", so "go to artist" on its menu opens the
            // artist of "Four".
            new SongViewModel(anchor.getContext(), music.getSongs(), 0).onClickMenu().onClick(anchor);
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_go_to_artist, 0);
        });
        assertEquals("Bob", title(goToArtist));
    }

    @Test
    public void screenOpenedWhileASongPlaysKeepsClearOfTheMiniplayer() {
        // The queue is set before the album screen is built, so the screen must apply the
        // miniplayer padding as soon as it is set up, with no later change from the player.
        PlayerController.get(RuntimeEnvironment.getApplication()).setQueue(music.getSongs(), 0);
        BaseLibraryActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent().putExtra(BaseLibraryActivity.EXTRA_ID, music.getAlbums().get(0).id)).setup().get();
        assertEquals(album.getResources().getDimensionPixelSize(R.dimen.miniplayer_height),
                album.findViewById(R.id.library_base_wrapper_container).getPaddingBottom());
    }

    @Test
    public void searchFindsEachKindIgnoringCase() {
        // A playlist is created so the search also has a playlist name to match.
        playlists.createPlaylist("Rock mix");
        BaseLibraryActivity activity = Robolectric.setupActivity(SearchActivity.class);
        SearchView search = TestViews.find(activity.getWindow().getDecorView(), SearchView.class);
        RecyclerView list = list(activity);
        search.setQuery("O", false);
        // "O" matches the songs Four, One and Two, then the artist of "Four", the genre Rock and
        // the playlist Rock mix. No album matches. The rows come in the order songs, albums,
        // artists, genres, playlists.
        assertEquals("Four One Two Bob Rock Rock mix", names(list));
        search.setQuery("rEd", false);
        // "rEd" matches only the album "Red", showing that album search ignores case.
        assertEquals("Red", names(list));
        search.setQuery("", false);
        // An empty query clears the list instead of showing everything.
        assertTrue(names(list).isEmpty());
    }
}
