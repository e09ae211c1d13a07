/*
 * Adds the settings of a rule-based list to a playlist: its rules, whether all or any of them must
 * match, and an optional song cap with the method that picks the songs.
 */
package com.zenvolin.music.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist whose songs are the library's songs that match its rules (all of them or any of
 * them), optionally capped to a number of songs chosen by one of the chosen-by methods.
 */
public class AutoPlaylist extends Playlist {
    public static final int CHOSEN_BY_RANDOM = 0;
    public static final int CHOSEN_BY_TITLE = 1;
    public static final int CHOSEN_BY_RECENTLY_ADDED = 2;

    /**
     * Final, so rules are edited in place rather than replaced.
     */
    public final List<AutoPlaylistRule> rules = new ArrayList<>();
    public boolean matchAllRules = true;
    public boolean songCountCapped;
    public int songCap = 25;
    /**
     * Holds one of the CHOSEN_BY constants above.
     */
    public int chosenBy = CHOSEN_BY_RANDOM;

    public AutoPlaylist(long id, String name) {
        super(id, name);
    }
}
