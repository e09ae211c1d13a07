/*
 * Holds a playlist's fixed id and a name that can change after creation.
 */
package com.zenvolin.music.model;

/**
 * A playlist of the media store. Auto playlists extend it.
 */
public class Playlist {
    public final long id;
    public String name;

    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
