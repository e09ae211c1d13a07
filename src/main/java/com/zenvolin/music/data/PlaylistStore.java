package com.zenvolin.music.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's playlists: plain ones in the media store, with their songs in play order.
 */
public class PlaylistStore {
    /** One instance per application, which on a device is one per process. */
    private static final Map<Context, PlaylistStore> sInstances = new WeakHashMap<>();

    public interface Listener {
        void onPlaylistsChanged();
    }

    private final Context mContext;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();

    private PlaylistStore(Context context) {
        mContext = context;
    }

    public static synchronized PlaylistStore get(Context context) {
        Context app = context.getApplicationContext();
        PlaylistStore instance = sInstances.get(app);
        if (instance == null) {
            instance = new PlaylistStore(app);
            sInstances.put(app, instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private void notifyListeners() {
        for (Listener listener : mListeners) {
            listener.onPlaylistsChanged();
        }
    }

    private ContentResolver resolver() {
        return mContext.getContentResolver();
    }

    private static Uri members(Playlist playlist) {
        return MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.id);
    }

    /**
     * The playlists, by name.
     */
    public List<Playlist> getPlaylists() {
        List<Playlist> playlists = new ArrayList<>();
        Cursor cursor = resolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, null,
                null, MediaStore.Audio.Playlists.NAME + " COLLATE NOCASE");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                playlists.add(new Playlist(
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists._ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.NAME))));
            }
            cursor.close();
        }
        return playlists;
    }

    public Playlist findPlaylist(long id) {
        for (Playlist playlist : getPlaylists()) {
            if (playlist.id == id) {
                return playlist;
            }
        }
        return null;
    }

    /**
     * True when a playlist other than {@code except} already has this name, ignoring case.
     */
    public boolean isNameTaken(String name, Playlist except) {
        for (Playlist playlist : getPlaylists()) {
            if (playlist != except && (except == null || playlist.id != except.id)
                    && playlist.name.trim().equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    public Playlist createPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        values.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri uri = resolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        Playlist playlist = new Playlist(ContentUris.parseId(uri), name);
        notifyListeners();
        return playlist;
    }

    /**
     * The playlist's songs in play order.
     */
    public List<Song> getSongs(Playlist playlist) {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = resolver().query(members(playlist), null, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(MusicStore.readSong(cursor, MediaStore.Audio.Playlists.Members.AUDIO_ID));
            }
            cursor.close();
        }
        return songs;
    }

    /**
     * The member row ids of the playlist in play order.
     */
    private List<Long> memberIds(Playlist playlist) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = resolver().query(members(playlist),
                new String[] {MediaStore.Audio.Playlists.Members._ID}, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
            cursor.close();
        }
        return ids;
    }

    public void addSongs(Playlist playlist, List<Song> songs) {
        int order = memberIds(playlist).size();
        for (Song song : songs) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, song.id);
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order++);
            resolver().insert(members(playlist), values);
        }
        notifyListeners();
    }

    /**
     * Moves the song at play position {@code from} to position {@code to}.
     */
    public void moveSong(Playlist playlist, int from, int to) {
        List<Long> ids = memberIds(playlist);
        ids.add(to, ids.remove(from));
        writeOrder(playlist, ids);
        notifyListeners();
    }

    public void removeSong(Playlist playlist, int position) {
        List<Long> ids = memberIds(playlist);
        long id = ids.remove(position);
        resolver().delete(members(playlist), MediaStore.Audio.Playlists.Members._ID + "=?",
                new String[] {String.valueOf(id)});
        writeOrder(playlist, ids);
        notifyListeners();
    }

    private void writeOrder(Playlist playlist, List<Long> ids) {
        for (int i = 0; i < ids.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
            resolver().update(members(playlist), values,
                    MediaStore.Audio.Playlists.Members._ID + "=?",
                    new String[] {String.valueOf(ids.get(i))});
        }
    }
}
