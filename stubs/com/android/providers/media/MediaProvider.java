/*
 * STAND-IN for the device's media store (the ContentProvider behind android.provider.MediaStore,
 * authority "media"). Robolectric has no provider for it, so this small SQLite-backed one answers
 * the URIs the app uses: external/audio/media, external/audio/genres, .../genres/#/members,
 * external/audio/playlists and .../playlists/#/members, with query, insert, update and delete. It
 * holds only what is inserted. It is not in the manifest: the start runner and the tests register
 * it with Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

public class MediaProvider extends ContentProvider {
    private static final int MEDIA = 1;
    private static final int MEDIA_ID = 2;
    private static final int GENRES = 3;
    private static final int GENRE_ID = 4;
    private static final int GENRE_MEMBERS = 5;
    private static final int PLAYLISTS = 6;
    private static final int PLAYLIST_ID = 7;
    private static final int PLAYLIST_MEMBERS = 8;
    private static final int PLAYLIST_MEMBER_ID = 9;

    private static final String SONG_COLUMNS = "a.title, a.artist, a.artist_id, a.album, a.album_id, "
            + "a.duration, a.year, a.track, a.date_added, a._data, a.is_music";

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The star accepts any volume name, so internal and external URIs both reach these same
        // tables, whereas the device's media store keeps its internal and external volumes in
        // separate databases.
        MATCHER.addURI("media", "*/audio/media", MEDIA);
        MATCHER.addURI("media", "*/audio/media/#", MEDIA_ID);
        MATCHER.addURI("media", "*/audio/genres", GENRES);
        MATCHER.addURI("media", "*/audio/genres/#", GENRE_ID);
        MATCHER.addURI("media", "*/audio/genres/#/members", GENRE_MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "*/audio/playlists/#", PLAYLIST_ID);
        MATCHER.addURI("media", "*/audio/playlists/#/members", PLAYLIST_MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists/#/members/#", PLAYLIST_MEMBER_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // With a null name SQLite keeps this database only in memory, so its rows are lost when
        // the provider is recreated, whereas the device's store keeps its database on disk and
        // fills it by scanning storage.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                        + " duration INTEGER, year INTEGER, track INTEGER, date_added INTEGER,"
                        + " _data TEXT, is_music INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                db.execSQL("CREATE TABLE genre_members (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " audio_id INTEGER, genre_id INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                        + " date_added INTEGER, _data TEXT)");
                db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " audio_id INTEGER, playlist_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE VIEW genre_members_view AS SELECT m._id AS _id, m.audio_id,"
                        + " m.genre_id, " + SONG_COLUMNS
                        + " FROM genre_members m JOIN audio a ON a._id = m.audio_id");
                db.execSQL("CREATE VIEW playlist_members_view AS SELECT m._id AS _id, m.audio_id,"
                        + " m.playlist_id, m.play_order, " + SONG_COLUMNS
                        + " FROM playlist_members m JOIN audio a ON a._id = m.audio_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table a URI reads, with the selection narrowed to the URI's own id. */
    private static final class Target {
        String table;
        String selection;
        String[] args;
        String ownerColumn;
        String ownerId;
    }

    private Target target(Uri uri, String selection, String[] args, boolean forRead) {
        Target t = new Target();
        java.util.List<String> clauses = new java.util.ArrayList<>();
        java.util.List<String> values = new java.util.ArrayList<>();
        int match = MATCHER.match(uri);
        if (match == MEDIA_ID || match == GENRE_ID || match == PLAYLIST_ID
                || match == PLAYLIST_MEMBER_ID) {
            clauses.add("_id=?");
            values.add(uri.getLastPathSegment());
        }
        switch (match) {
            case MEDIA:
            case MEDIA_ID:
                t.table = "audio";
                break;
            case GENRES:
            case GENRE_ID:
                t.table = "genres";
                break;
            case GENRE_MEMBERS:
                t.table = forRead ? "genre_members_view" : "genre_members";
                t.ownerColumn = "genre_id";
                break;
            case PLAYLISTS:
            case PLAYLIST_ID:
                t.table = "playlists";
                break;
            case PLAYLIST_MEMBERS:
            case PLAYLIST_MEMBER_ID:
                t.table = forRead ? "playlist_members_view" : "playlist_members";
                t.ownerColumn = "playlist_id";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (t.ownerColumn != null) {
            t.ownerId = uri.getPathSegments().get(3);
            clauses.add(t.ownerColumn + "=?");
            values.add(t.ownerId);
        }
        t.selection = selection;
        t.args = args;
        if (!clauses.isEmpty()) {
            String own = TextUtils.join(" AND ", clauses);
            t.selection = TextUtils.isEmpty(selection) ? own : "(" + selection + ") AND " + own;
            t.args = DatabaseUtils.appendSelectionArgs(args, values.toArray(new String[0]));
        }
        return t;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Target t = target(uri, selection, selectionArgs, true);
        Cursor cursor = helper.getReadableDatabase().query(t.table, projection, t.selection, t.args,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = target(uri, null, null, false);
        ContentValues row = new ContentValues(values);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (t.ownerColumn != null) {
            row.put(t.ownerColumn, Long.parseLong(t.ownerId));
        }
        if ("audio".equals(t.table)) {
            // The device's store gives every distinct artist and album name its own id.
            row.put("artist_id", keyFor(db, "artist", row.getAsString("artist")));
            row.put("album_id", keyFor(db, "album", row.getAsString("album")));
        }
        long id = db.insert(t.table, null, row);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    private static long keyFor(SQLiteDatabase db, String column, String name) {
        Cursor c = db.rawQuery("SELECT " + column + "_id FROM audio WHERE " + column + " = ?",
                new String[] {name == null ? "" : name});
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        return DatabaseUtils.longForQuery(db,
                "SELECT IFNULL(MAX(" + column + "_id), 0) + 1 FROM audio", null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri, selection, selectionArgs, false);
        int count = helper.getWritableDatabase().update(t.table, values, t.selection, t.args);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri, selection, selectionArgs, false);
        int count = helper.getWritableDatabase().delete(t.table, t.selection, t.args);
        notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        context.getContentResolver().notifyChange(uri, null);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike the device's media provider, which returns a MIME type
        // such as vnd.android.cursor.dir/audio for the audio media collection.
        return null;
    }
}
