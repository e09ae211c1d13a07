/*
 * Immutable holder of an album's id and name plus its artist's name and id, set once at
 * construction.
 */
package com.zenvolin.music.model;

public class Album {
    public final long id;
    public final String name;
    public final String artist;
    public final long artistId;

    public Album(long id, String name, String artist, long artistId) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.artistId = artistId;
    }
}
