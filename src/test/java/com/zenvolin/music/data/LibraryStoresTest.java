/*
 * Checks MusicStore's grouping, sorting and search, and PlaylistStore's playlist edits, against
 * four fixture songs. Two of the songs share album "Blue" with one artist, and a third by the same
 * artist is on "Red". Every list is compared as space-joined titles, so the assertions also fix
 * the sort order. The album's songs are inserted in the reverse of both their title order and
 * their track order, so the assertions below can't pass on insertion order alone.
 */
package com.zenvolin.music.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.TestViews;
import com.zenvolin.music.model.Album;
import com.zenvolin.music.model.Genre;
import com.zenvolin.music.model.Playlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class LibraryStoresTest {
    private MusicStore music;

    @Before
    public void setUp() {
        MediaStoreFixture store = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        store.song("Second", "Ann", "Blue", "Rock", 2000, 2, 1000);
        store.song("First", "Ann", "Blue", "Rock", 2000, 1, 1000);
        store.song("Lone", "Ann", "Red", "Jazz", 2001, 1, 1000);
        store.song("Other", "Bob", "Green", "Rock", 2002, 1, 1000);
        music = MusicStore.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void groupsSongsIntoAlbumsArtistsAndGenres() {
        // All songs come back in title order, not insertion order.
        assertEquals("First Lone Other Second", TestViews.titles(music.getSongs()));
        assertEquals(3, music.getAlbums().size());
        assertEquals(2, music.getArtists().size());
        // Albums are Blue, Green and Red; index 0 is "Blue", consistent with sorting by name.
        Album blue = music.getAlbums().get(0);
        assertEquals("Blue", blue.name);
        assertEquals("Ann", blue.artist);
        assertEquals("First Second", TestViews.titles(music.getAlbumSongs(blue.id)));
        // The artist of "Blue" also has "Red", so it has two albums and three songs.
        assertEquals(2, music.getArtistAlbums(blue.artistId).size());
        assertEquals("First Lone Second", TestViews.titles(music.getArtistSongs(blue.artistId)));
        // Genres are Jazz and Rock, so index 1 is "Rock".
        Genre rock = music.getGenres().get(1);
        assertEquals("Rock", rock.name);
        assertEquals("First Other Second", TestViews.titles(music.getGenreSongs(rock.id)));
    }

    @Test
    public void searchMatchesNamesIgnoringCase() {
        // Lone, Other and Second contain an "o" in either case while First does not, so the search
        // is case-insensitive; the results are in title order.
        assertEquals("Lone Other Second", TestViews.titles(music.search("O").songs));
        assertEquals("Green", music.search("gREEN").albums.get(0).name);
        assertEquals("Bob", music.search("bo").artists.get(0).name);
        assertEquals("Rock", music.search("ROCK").genres.get(0).name);
        // A query of only whitespace returns no songs instead of matching every title that
        // contains a space.
        assertTrue(music.search(" ").songs.isEmpty());
    }

    @Test
    public void playlistsKeepPlayOrderThroughEdits() {
        PlaylistStore playlists = PlaylistStore.get(RuntimeEnvironment.getApplication());
        Playlist mix = playlists.createPlaylist("Mix");
        // The name check ignores case and surrounding spaces, so "mix " clashes with "Mix".
        // Passing the playlist itself as the second argument excludes it, so a playlist may keep
        // its own name.
        assertTrue(playlists.isNameTaken("mix ", null));
        assertFalse(playlists.isNameTaken("Mix", mix));
        playlists.addSongs(mix, music.getSongs());
        assertEquals("First Lone Other Second", TestViews.titles(playlists.getSongs(mix)));
        // Moves the item at index 3 ("Second") to index 0, and the others shift down one place.
        playlists.moveSong(mix, 3, 0);
        assertEquals("Second First Lone Other", TestViews.titles(playlists.getSongs(mix)));
        // Removes by position in the playlist; index 1 is "First" after the move.
        playlists.removeSong(mix, 1);
        assertEquals("Second Lone Other", TestViews.titles(playlists.getSongs(mix)));
        playlists.addSongs(mix, music.getAlbumSongs(music.getAlbums().get(0).id));
        // Songs are appended even when they are already present, so "Second" appears twice.
        assertEquals("Second Lone Other First Second", TestViews.titles(playlists.getSongs(mix)));
        assertEquals("Mix", playlists.getPlaylists().get(0).name);
    }
}
