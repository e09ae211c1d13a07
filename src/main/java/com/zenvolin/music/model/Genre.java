/*
 * Immutable pair of a genre's id and name, set at construction.
 */
package com.zenvolin.music.model;

public class Genre {
    public final long id;
    public final String name;

    public Genre(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
