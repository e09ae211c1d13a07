/*
 * Checks how PlaylistStore evaluates AutoPlaylist rules against four fixture songs. Each result is
 * the space-joined titles that store.getSongs returns, so the assertions check order as well as
 * membership: title order unless a cap with a chosen-by mode picks otherwise. match() builds a
 * throwaway playlist with one rule, to exercise every filter of every rule type. Further tests
 * combine rules under match-all and match-any, apply a song cap, and save and reload playlists
 * through the store.
 */
package com.zenvolin.music.data;

import static org.junit.Assert.assertEquals;

import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.model.AutoPlaylist;
import com.zenvolin.music.model.AutoPlaylistRule;
import com.zenvolin.music.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoPlaylistRulesTest {
    private MusicStore music;
    private PlaylistStore store;

    @Before
    public void setUp() {
        MediaStoreFixture fixture = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        // Added in this order, so "Dusk" is the most recently added.
        fixture.song("Cold Water", "Ann", "Blue", "Rock", 1999, 1, 1000);
        fixture.song("Amber", "Ann", "Red", "Jazz", 2005, 1, 1000);
        fixture.song("Bright", "Bob", "Blue", "Rock", 2010, 2, 1000);
        // "Dusk" has an empty genre, so it belongs to no genre; it still passes genre IS_NOT and
        // NOT_CONTAINS below. As the fourth insert it also has the largest DATE_ADDED.
        fixture.song("Dusk", "Cid", "Green", "", 2010, 1, 1000);
        music = MusicStore.get(RuntimeEnvironment.getApplication());
        store = PlaylistStore.get(RuntimeEnvironment.getApplication());
    }

    /**
     * Keeps the order in which store.getSongs returns the songs, so assertions on this string also
     * check sorting.
     */
    private String songs(AutoPlaylist playlist) {
        List<String> titles = new ArrayList<>();
        for (Song song : store.getSongs(playlist)) {
            titles.add(song.title);
        }
        return String.join(" ", titles);
    }

    /**
     * The value is always passed as a string, whether it holds an id, a year or a text fragment.
     * The playlist id is 0.
     */
    private String match(int type, int filter, String value) {
        AutoPlaylist playlist = new AutoPlaylist(0, "p");
        playlist.rules.add(new AutoPlaylistRule(type, filter, value));
        return songs(playlist);
    }

    private Song song(String title) {
        for (Song song : music.getSongs()) {
            if (song.title.equals(title)) {
                return song;
            }
        }
        // Fails the test, naming the missing title, instead of returning null.
        throw new AssertionError(title);
    }

    @Test
    public void eachFilterOfEachType() {
        Song amber = song("Amber");
        String amberId = String.valueOf(amber.id);
        assertEquals("Amber", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_IS, amberId));
        assertEquals("Bright Cold Water Dusk", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_IS_NOT, amberId));
        // "U" matches only "Dusk", which has a lowercase u, so song-title CONTAINS ignores case;
        // NOT_CONTAINS "u" on the next line is its exact complement.
        assertEquals("Dusk", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_CONTAINS, "U"));
        assertEquals("Amber Bright Cold Water", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_NOT_CONTAINS, "u"));
        assertEquals("Bright Dusk", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_YEAR_IS, "2010"));
        // YEAR_BEFORE 2010 leaves out the two 2010 songs, and YEAR_AFTER 1999 on the next line
        // leaves out "Cold Water" from 1999, so both bounds are strict.
        assertEquals("Amber Cold Water", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_YEAR_BEFORE, "2010"));
        assertEquals("Amber Bright Dusk", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_YEAR_AFTER, "1999"));
        // A year value that isn't a number matches nothing instead of throwing.
        assertEquals("", match(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_YEAR_IS, "soon"));

        // IS and IS_NOT compare the artist id, while CONTAINS and NOT_CONTAINS compare the artist
        // name, so "ob" matches only the artist of "Bright".
        String annId = String.valueOf(amber.artistId);
        assertEquals("Amber Cold Water", match(AutoPlaylistRule.TYPE_ARTIST, AutoPlaylistRule.FILTER_IS, annId));
        assertEquals("Bright Dusk", match(AutoPlaylistRule.TYPE_ARTIST, AutoPlaylistRule.FILTER_IS_NOT, annId));
        assertEquals("Bright", match(AutoPlaylistRule.TYPE_ARTIST, AutoPlaylistRule.FILTER_CONTAINS, "ob"));
        assertEquals("Amber Cold Water Dusk", match(AutoPlaylistRule.TYPE_ARTIST, AutoPlaylistRule.FILTER_NOT_CONTAINS, "ob"));

        String redId = String.valueOf(amber.albumId);
        assertEquals("Amber", match(AutoPlaylistRule.TYPE_ALBUM, AutoPlaylistRule.FILTER_IS, redId));
        assertEquals("Bright Cold Water Dusk", match(AutoPlaylistRule.TYPE_ALBUM, AutoPlaylistRule.FILTER_IS_NOT, redId));
        // Album CONTAINS "blue" matches the album named "Blue", ignoring case, and picks up both
        // of its songs.
        assertEquals("Bright Cold Water", match(AutoPlaylistRule.TYPE_ALBUM, AutoPlaylistRule.FILTER_CONTAINS, "blue"));
        assertEquals("Amber Dusk", match(AutoPlaylistRule.TYPE_ALBUM, AutoPlaylistRule.FILTER_NOT_CONTAINS, "blue"));

        // With the genres Jazz and Rock, index 1 is "Rock" here, the same position
        // LibraryStoresTest checks by name.
        String rockId = String.valueOf(music.getGenres().get(1).id);
        assertEquals("Bright Cold Water", match(AutoPlaylistRule.TYPE_GENRE, AutoPlaylistRule.FILTER_IS, rockId));
        // "Dusk" has no genre yet matches IS_NOT, so a song without a genre counts as not being in
        // the given genre.
        assertEquals("Amber Dusk", match(AutoPlaylistRule.TYPE_GENRE, AutoPlaylistRule.FILTER_IS_NOT, rockId));
        assertEquals("Amber", match(AutoPlaylistRule.TYPE_GENRE, AutoPlaylistRule.FILTER_CONTAINS, "JAZ"));
        assertEquals("Bright Cold Water Dusk", match(AutoPlaylistRule.TYPE_GENRE, AutoPlaylistRule.FILTER_NOT_CONTAINS, "jaz"));
    }

    @Test
    public void matchAllOrAnyAndTheCap() {
        AutoPlaylist playlist = new AutoPlaylist(0, "p");
        playlist.rules.add(new AutoPlaylistRule(AutoPlaylistRule.TYPE_ALBUM, AutoPlaylistRule.FILTER_CONTAINS, "Blue"));
        playlist.rules.add(new AutoPlaylistRule(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_YEAR_IS, "2010"));
        // With matchAllRules left at its default, a song must pass both rules. Album "Blue" gives
        // Cold Water and Bright, year 2010 gives Bright and Dusk, and only Bright is in both.
        assertEquals("Bright", songs(playlist));
        playlist.matchAllRules = false;
        // Matching any rule gives the union of the two sets; only "Amber" (album Red, 2005) passes
        // neither rule.
        assertEquals("Bright Cold Water Dusk", songs(playlist));

        playlist.songCountCapped = true;
        playlist.songCap = 2;
        playlist.chosenBy = AutoPlaylist.CHOSEN_BY_TITLE;
        // With the cap at 2 and choice by title, the first two of "Bright Cold Water Dusk" are
        // kept.
        assertEquals("Bright Cold Water", songs(playlist));
        playlist.chosenBy = AutoPlaylist.CHOSEN_BY_RECENTLY_ADDED;
        // By recently added, Dusk (fourth insert) and then Bright (third insert) are picked, and
        // the result comes back newest first instead of in title order.
        assertEquals("Dusk Bright", songs(playlist));
        playlist.chosenBy = AutoPlaylist.CHOSEN_BY_RANDOM;
        List<Song> random = store.getSongs(playlist);
        // The random choice is checked only for size and for having no duplicate, since which
        // songs are picked varies from run to run.
        assertEquals(2, new HashSet<>(random).size());
        playlist.songCap = 10;
        // A cap larger than the three matches returns all of them in title order.
        assertEquals("Bright Cold Water Dusk", songs(playlist));
    }

    @Test
    public void jsonStoreRoundTripsAPlaylist() {
        AutoPlaylist playlist = new AutoPlaylist(0, "Old favourites");
        playlist.rules.add(new AutoPlaylistRule(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_YEAR_BEFORE, "2001"));
        playlist.matchAllRules = false;
        playlist.songCountCapped = true;
        playlist.songCap = 7;
        playlist.chosenBy = AutoPlaylist.CHOSEN_BY_RECENTLY_ADDED;
        // Both playlists are saved with id 0. The reads below show the store gives them -1 and -2
        // in save order.
        store.saveAutoPlaylist(playlist);
        store.saveAutoPlaylist(new AutoPlaylist(0, "Other"));

        AutoPlaylist read = store.getAutoPlaylists().get(0);
        assertEquals(-1, read.id);
        assertEquals(-2, store.getAutoPlaylists().get(1).id);
        assertEquals("Old favourites", read.name);
        assertEquals(false, read.matchAllRules);
        assertEquals(true, read.songCountCapped);
        assertEquals(7, read.songCap);
        assertEquals(AutoPlaylist.CHOSEN_BY_RECENTLY_ADDED, read.chosenBy);
        assertEquals(AutoPlaylistRule.FILTER_YEAR_BEFORE, read.rules.get(0).filter);
        assertEquals("2001", read.rules.get(0).value);
        // After the reload the rule still applies: only "Cold Water" (1999) is before 2001.
        assertEquals("Cold Water", songs(read));

        read.name = "Oldies";
        // Saving a playlist that already has an id (-1) replaces that entry; the count stays at 2
        // and findPlaylist(-1) returns the new name.
        store.saveAutoPlaylist(read);
        assertEquals(2, store.getAutoPlaylists().size());
        assertEquals("Oldies", store.findPlaylist(-1).name);
    }
}
