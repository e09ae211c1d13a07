package com.zenvolin.music;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Registers the media-store stand-in and fills it with songs, as a device's store would hold them,
 * giving ShadowMediaPlayer each song's duration.
 */
public class MediaStoreFixture {
    private final Context mContext;
    /**
     * Each song() call takes the current value and then increments it, so within one fixture the
     * insertion order is the DATE_ADDED order. Each new fixture starts again from the same value.
     */
    private long mDateAdded = 1_600_000_000L;

    public MediaStoreFixture(Context context) {
        mContext = context;
        // Registers the provider for this test's Robolectric application, so content-resolver
        // calls on media URIs reach it; without it the inserts below have nowhere to go.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Returns the row id parsed from the insert URI. durationMs is in milliseconds. A null or
     * empty genre leaves the song in no genre. Title, artist and album are also combined into the
     * file path.
     */
    public long song(String title, String artist, String album, String genre, int year, int track,
            int durationMs) {
        ContentResolver resolver = mContext.getContentResolver();
        // This path is stored as the DATA column and also used as the ShadowMediaPlayer
        // data-source key, so a player given this same path reports durationMs. Two songs with the
        // same artist, album and title get the same path.
        String path = "/music/" + artist + "/" + album + "/" + title + ".mp3";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.YEAR, year);
        values.put(MediaStore.Audio.Media.TRACK, track);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        values.put(MediaStore.Audio.Media.DATE_ADDED, mDateAdded++);
        values.put(MediaStore.Audio.Media.DATA, path);
        // parseId reads the id from the last segment of the URI that insert returns; this id is
        // needed for the genre membership row below.
        long id = ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
        // The MediaInfo has a zero preparation delay, so a shadow player preparing this path is
        // ready at once and completes after durationMs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // The membership is written after the audio insert because it needs that row's id in
        // AUDIO_ID.
        if (genre != null && !genre.isEmpty()) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Genres.Members.AUDIO_ID, id);
            // genre(genre) returns the genre row's id, and that id places this membership under
            // that genre on the external volume.
            resolver.insert(MediaStore.Audio.Genres.Members.getContentUri("external", genre(genre)), member);
        }
        return id;
    }

    /**
     * Looks up a genre by exact name and returns the first matching id, otherwise inserts a new
     * genre and returns its id. So two songs both given "Rock" share one genre row: the first call
     * inserts it, the second finds it.
     */
    private long genre(String name) {
        ContentResolver resolver = mContext.getContentResolver();
        Uri genres = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        try (Cursor c = resolver.query(genres, new String[] {MediaStore.Audio.Genres._ID},
                MediaStore.Audio.Genres.NAME + "=?", new String[] {name}, null)) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Genres.NAME, name);
        return ContentUris.parseId(resolver.insert(genres, values));
    }

    /**
     * Reads lines of {@code title|artist|album|genre|year|track|duration in seconds}; blank lines
     * and lines starting with # are skipped.
     */
    public void load(Reader data) throws IOException {
        BufferedReader reader = new BufferedReader(data);
        String line;
        while ((line = reader.readLine()) != null) {
            // The "#" check is made on the untrimmed line, so a comment line with leading spaces
            // is not skipped and goes on to be parsed.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The -1 limit keeps empty fields, so an empty genre between two pipes still takes
            // position 3 and the later fields keep their indexes. A line with fewer than seven
            // fields throws ArrayIndexOutOfBoundsException.
            String[] f = line.split("\\|", -1);
            // The duration is read in seconds and converted to milliseconds, so a field of 215
            // becomes 215000 ms. A non-numeric year, track or duration throws
            // NumberFormatException.
            song(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), Integer.parseInt(f[4].trim()),
                    Integer.parseInt(f[5].trim()), Integer.parseInt(f[6].trim()) * 1000);
        }
    }
}
