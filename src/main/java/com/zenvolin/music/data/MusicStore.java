/*
 * Loads the whole music library from the media store into memory and answers lookups and searches
 * from those lists. refresh reads songs, sorts them by title, and builds the albums and artists
 * from them. It then reads the genres and their members into two maps, swaps in the new lists and
 * notifies listeners. Getters hand out the store's own lists, and refresh replaces rather than
 * mutates them, so a list fetched earlier keeps the old contents. There is one store per
 * application context, and it loads on creation.
 */
package com.zenvolin.music.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.zenvolin.music.model.Album;
import com.zenvolin.music.model.Artist;
import com.zenvolin.music.model.Genre;
import com.zenvolin.music.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's library as the device's media store holds it: songs, the albums and artists they
 * group into, and the genres.
 */
public class MusicStore {
    /**
     * Base URI for album art. getAlbumArtUri appends an album id to it as the last path segment.
     */
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");
    /** One instance per application, which on a device is one per process. */
    private static final Map<Context, MusicStore> sInstances = new WeakHashMap<>();

    public interface Listener {
        void onLibraryChanged();
    }

    private final Context mContext;
    /**
     * Bound to the main looper, so the work posted by refreshAsync runs on the main thread, not in
     * the background.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list lets a listener add or remove listeners while notifyListeners is
     * looping.
     */
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private List<Song> mSongs = new ArrayList<>();
    private List<Album> mAlbums = new ArrayList<>();
    private List<Artist> mArtists = new ArrayList<>();
    private List<Genre> mGenres = new ArrayList<>();
    /**
     * Keyed by song id and by genre id. Both maps are rebuilt in full on each refresh.
     */
    private Map<Long, List<Genre>> mSongGenres = new HashMap<>();
    private Map<Long, List<Song>> mGenreSongs = new HashMap<>();
    /**
     * True between the start and end of a load. refreshAsync sets it before posting so listeners
     * see it early.
     */
    private boolean mLoading;

    /**
     * Loads the library at once, so the first get() blocks on the queries. No listener can be
     * registered yet, so that first notify reaches no one.
     */
    private MusicStore(Context context) {
        mContext = context;
        refresh();
    }

    /**
     * Keyed by the application context, so calls from different activities share one store. The
     * method is synchronized so two first calls cannot each build a store.
     */
    public static synchronized MusicStore get(Context context) {
        Context app = context.getApplicationContext();
        MusicStore instance = sInstances.get(app);
        if (instance == null) {
            instance = new MusicStore(app);
            sInstances.put(app, instance);
        }
        return instance;
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART, albumId);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Marks the library as loading and reads it again on the main thread's next turn.
     */
    public void refreshAsync() {
        mLoading = true;
        // Listeners are told before the reload starts, so they can show a loading state; refresh
        // notifies again when it is done.
        notifyListeners();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Reads the library from the media store now.
     */
    public void refresh() {
        mLoading = true;
        List<Song> songs = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
        // A null cursor leaves the song list empty, and the rest of the load still runs over no
        // songs.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(readSong(cursor, MediaStore.Audio.Media._ID));
            }
            cursor.close();
        }
        Collections.sort(songs, new Comparator<Song>() {
            @Override
            public int compare(Song a, Song b) {
                return compareNames(a.title, b.title);
            }
        });
        Map<Long, Album> albums = new LinkedHashMap<>();
        Map<Long, Artist> artists = new LinkedHashMap<>();
        // Songs are in title order here, so each album and artist takes its fields from its first
        // song by title. An album's artistId is the artist of that song.
        for (Song song : songs) {
            if (!albums.containsKey(song.albumId)) {
                albums.put(song.albumId, new Album(song.albumId, song.album, song.artist, song.artistId));
            }
            if (!artists.containsKey(song.artistId)) {
                artists.put(song.artistId, new Artist(song.artistId, song.artist));
            }
        }
        // Albums and artists are sorted by name after the maps are built, so the first-seen order
        // only decides which song supplies their fields.
        mSongs = songs;
        mAlbums = new ArrayList<>(albums.values());
        Collections.sort(mAlbums, new Comparator<Album>() {
            @Override
            public int compare(Album a, Album b) {
                return compareNames(a.name, b.name);
            }
        });
        mArtists = new ArrayList<>(artists.values());
        Collections.sort(mArtists, new Comparator<Artist>() {
            @Override
            public int compare(Artist a, Artist b) {
                return compareNames(a.name, b.name);
            }
        });
        List<Genre> genres = new ArrayList<>();
        cursor = mContext.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Audio.Genres.NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                genres.add(new Genre(
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME))));
            }
            cursor.close();
        }
        mGenres = genres;
        Map<Long, List<Genre>> songGenres = new HashMap<>();
        Map<Long, List<Song>> genreSongs = new HashMap<>();
        // Each genre costs one more query for its members, so load time grows with the number of
        // genres.
        for (Genre genre : genres) {
            List<Song> members = queryGenreSongs(genre.id);
            genreSongs.put(genre.id, members);
            for (Song song : members) {
                List<Genre> list = songGenres.get(song.id);
                if (list == null) {
                    list = new ArrayList<>();
                    songGenres.put(song.id, list);
                }
                // A song in several genres appears under each. The Song objects here come from the
                // member queries, not from mSongs.
                list.add(genre);
            }
        }
        mSongGenres = songGenres;
        mGenreSongs = genreSongs;
        // Loading ends only after every field is replaced, so a listener reading isLoading() false
        // sees the new data.
        mLoading = false;
        notifyListeners();
    }

    private void notifyListeners() {
        for (Listener listener : mListeners) {
            listener.onLibraryChanged();
        }
    }

    /**
     * Compares case-insensitively. String.valueOf turns null into the text "null", so a null name
     * sorts as that word instead of throwing.
     */
    static int compareNames(String a, String b) {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    /**
     * Reads the song at the cursor's row; idColumn names the column that holds the song's id.
     */
    static Song readSong(Cursor c, String idColumn) {
        return new Song(
                c.getLong(c.getColumnIndexOrThrow(idColumn)),
                c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
                c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)),
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID)),
                c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)),
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)),
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)),
                c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR)),
                c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK)),
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)),
                c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
    }

    public List<Song> getSongs() {
        return mSongs;
    }

    public List<Album> getAlbums() {
        return mAlbums;
    }

    public List<Artist> getArtists() {
        return mArtists;
    }

    public List<Genre> getGenres() {
        return mGenres;
    }

    /** The genres the song belongs to. */
    public List<Genre> getSongGenres(long songId) {
        // An unknown song gets an empty immutable list, never null.
        List<Genre> genres = mSongGenres.get(songId);
        return genres == null ? Collections.<Genre>emptyList() : genres;
    }

    /**
     * Linear scan of the sorted album list; returns null when no album has the id.
     */
    public Album findAlbum(long id) {
        for (Album album : mAlbums) {
            if (album.id == id) {
                return album;
            }
        }
        return null;
    }

    public Artist findArtist(long id) {
        for (Artist artist : mArtists) {
            if (artist.id == id) {
                return artist;
            }
        }
        return null;
    }

    public Genre findGenre(long id) {
        for (Genre genre : mGenres) {
            if (genre.id == id) {
                return genre;
            }
        }
        return null;
    }

    /**
     * The album's songs in track order.
     */
    public List<Song> getAlbumSongs(long albumId) {
        List<Song> songs = new ArrayList<>();
        for (Song song : mSongs) {
            if (song.albumId == albumId) {
                songs.add(song);
            }
        }
        // Collections.sort is stable, so songs with the same track number, such as 0 when none is
        // tagged, keep their title order.
        Collections.sort(songs, new Comparator<Song>() {
            @Override
            public int compare(Song a, Song b) {
                return Integer.compare(a.track, b.track);
            }
        });
        return songs;
    }

    /**
     * Matches on the artist taken from each album's first song by title, and keeps the albums in
     * name order.
     */
    public List<Album> getArtistAlbums(long artistId) {
        List<Album> albums = new ArrayList<>();
        for (Album album : mAlbums) {
            if (album.artistId == artistId) {
                albums.add(album);
            }
        }
        return albums;
    }

    public List<Song> getArtistSongs(long artistId) {
        List<Song> songs = new ArrayList<>();
        for (Song song : mSongs) {
            if (song.artistId == artistId) {
                songs.add(song);
            }
        }
        return songs;
    }

    /** The genre's songs by title, as the library was last read. */
    public List<Song> getGenreSongs(long genreId) {
        // Comes from the map built at the last refresh, so no query is made here.
        List<Song> songs = mGenreSongs.get(genreId);
        return songs == null ? Collections.<Song>emptyList() : songs;
    }

    private List<Song> queryGenreSongs(long genreId) {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Audio.Genres.Members.getContentUri("external", genreId), null, null,
                null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(readSong(cursor, MediaStore.Audio.Genres.Members.AUDIO_ID));
            }
            cursor.close();
        }
        return songs;
    }

    /** What a search finds, by kind. */
    public static class Results {
        public final List<Song> songs = new ArrayList<>();
        public final List<Album> albums = new ArrayList<>();
        public final List<Artist> artists = new ArrayList<>();
        public final List<Genre> genres = new ArrayList<>();
    }

    /**
     * The songs, albums, artists and genres whose title or name contains the query, ignoring
     * case. An empty query finds nothing.
     */
    public Results search(String query) {
        Results results = new Results();
        // A null, empty or blank query returns empty results without scanning.
        if (query == null || query.trim().isEmpty()) {
            return results;
        }
        // Each kind is scanned in its stored order, so results come back by title or name, and
        // genres in provider order.
        for (Song song : mSongs) {
            if (contains(song.title, query)) {
                results.songs.add(song);
            }
        }
        for (Album album : mAlbums) {
            if (contains(album.name, query)) {
                results.albums.add(album);
            }
        }
        for (Artist artist : mArtists) {
            if (contains(artist.name, query)) {
                results.artists.add(artist);
            }
        }
        for (Genre genre : mGenres) {
            if (contains(genre.name, query)) {
                results.genres.add(genre);
            }
        }
        return results;
    }

    public static boolean contains(String name, String query) {
        // Both sides are lowercased with Locale.ROOT, so matching does not change with the
        // device's language. The query is trimmed on every call, so "  blue " matches "Deep Blue".
        // A null name never matches.
        return name != null && name.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }
}
