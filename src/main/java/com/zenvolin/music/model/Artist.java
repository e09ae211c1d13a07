/*
 * Immutable pair of an artist's id and name, set at construction.
 */
package com.zenvolin.music.model;

public class Artist {
    public final long id;
    public final String name;

    public Artist(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
