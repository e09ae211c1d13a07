/*
 * Tests one song against one rule. Year filters compare the song's year with a number parsed from
 * the value; the other filters check the song, its artist, its album or any of its genres by id or
 * by case-insensitive text, then invert the result for the negative filters.
 */
package com.zenvolin.music.model;

import java.util.List;
import java.util.Locale;

/**
 * One rule of an auto playlist: a type of item, a filter and a value. For the is / is not filters
 * the value is an item's id; for the name filters it is text; for the year filters a number.
 */
public class AutoPlaylistRule {
    public static final int TYPE_SONG = 0;
    public static final int TYPE_ARTIST = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_GENRE = 3;

    public static final int FILTER_IS = 0;
    public static final int FILTER_IS_NOT = 1;
    public static final int FILTER_CONTAINS = 2;
    public static final int FILTER_NOT_CONTAINS = 3;
    public static final int FILTER_YEAR_IS = 4;
    public static final int FILTER_YEAR_BEFORE = 5;
    public static final int FILTER_YEAR_AFTER = 6;

    public int type;
    public int filter;
    public String value;

    public AutoPlaylistRule(int type, int filter, String value) {
        this.type = type;
        this.filter = filter;
        this.value = value;
    }

    /** True for the filters whose value is an item chosen from a list. */
    public boolean isItemFilter() {
        return filter == FILTER_IS || filter == FILTER_IS_NOT;
    }

    /** True for the filters whose value is a year. */
    public boolean isYearFilter() {
        // Relies on the year filters being numbered last, from 4 up, so any filter numbered after
        // them would also count as a year filter.
        return filter >= FILTER_YEAR_IS;
    }

    /**
     * Whether the song passes this rule; {@code genres} are the song's genres.
     */
    public boolean matches(Song song, List<Genre> genres) {
        if (isYearFilter()) {
            int year;
            try {
                // Text that is not a whole number makes the rule fail every song instead of
                // throwing.
                year = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return false;
            }
            // Before and after are strict: with value 2000, a song from 2000 passes only the is
            // filter.
            return filter == FILTER_YEAR_IS ? song.year == year
                    : filter == FILTER_YEAR_BEFORE ? song.year < year : song.year > year;
        }
        boolean found = false;
        switch (type) {
            case TYPE_SONG:
                found = test(song.id, song.title);
                break;
            case TYPE_ARTIST:
                found = test(song.artistId, song.artist);
                break;
            case TYPE_ALBUM:
                found = test(song.albumId, song.album);
                break;
            // Any other type, genre included, is true when at least one of the song's genres
            // passes; with no genres it stays false, so is-not and not-contains then pass.
            default:
                for (Genre genre : genres) {
                    found |= test(genre.id, genre.name);
                }
        }
        return filter == FILTER_IS || filter == FILTER_CONTAINS ? found : !found;
    }

    /** Whether the item is the rule's item (is filters) or its name has the text (name filters). */
    private boolean test(long id, String name) {
        if (isItemFilter()) {
            // Ids are compared as decimal text, so value 42 matches id 42 but 042 matches nothing.
            return String.valueOf(id).equals(value);
        }
        // Both sides are lowered with the root locale, so case is ignored the same way in every
        // device language; a null name never matches.
        return name != null && name.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }
}
