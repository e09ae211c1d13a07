package com.zenvolin.music.model;

/**
 * A playlist whose songs are chosen by rules.
 */
public class AutoPlaylist extends Playlist {
    public AutoPlaylist(long id, String name) {
        super(id, name);
    }
}
