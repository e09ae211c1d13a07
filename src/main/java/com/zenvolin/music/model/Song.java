/*
 * Immutable record of one song, carrying the ids and names of its artist and album alongside its
 * own data, all set once.
 */
package com.zenvolin.music.model;

/**
 * One song of the device's media store.
 */
public class Song {
    public final long id;
    public final String title;
    public final String artist;
    public final long artistId;
    public final String album;
    public final long albumId;
    public final long duration;
    /**
     * Compared by the year rules of auto playlists.
     */
    public final int year;
    public final int track;
    public final long dateAdded;
    /**
     * Handed to the media player as its data source.
     */
    public final String path;

    public Song(long id, String title, String artist, long artistId, String album, long albumId,
            long duration, int year, int track, long dateAdded, String path) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.artistId = artistId;
        this.album = album;
        this.albumId = albumId;
        this.duration = duration;
        this.year = year;
        this.track = track;
        this.dateAdded = dateAdded;
        this.path = path;
    }
}
