/*
 * Reads and writes playlists. Plain playlists live in the media store's playlist tables, where
 * each member row has its own _ID and a PLAY_ORDER. Auto playlists live in a JSON file in the
 * app's files folder. Nothing is cached: every read queries the provider or parses the file again.
 * Every write notifies listeners when done. Auto playlist songs are worked out from MusicStore's
 * loaded library at the moment of the call. Plain playlist songs are read from the member table.
 */
package com.zenvolin.music.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenvolin.music.model.AutoPlaylist;
import com.zenvolin.music.model.AutoPlaylistRule;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.model.Song;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's playlists: plain ones in the media store, with their songs in play order, and auto
 * playlists, which the app keeps in a JSON file and whose songs come from their rules.
 */
public class PlaylistStore {
    /** One instance per application, which on a device is one per process. */
    private static final Map<Context, PlaylistStore> sInstances = new WeakHashMap<>();

    /**
     * Called after each create, add, move, remove or save made through this store.
     */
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

    /**
     * File name inside getFilesDir(); the whole list of auto playlists is read and rewritten as
     * one JSON array.
     */
    private static final String AUTO_PLAYLISTS_FILE = "auto_playlists.json";

    private static Uri members(Playlist playlist) {
        return MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.id);
    }

    /**
     * All playlists, plain and auto, by name.
     */
    public List<Playlist> getPlaylists() {
        // getPlainPlaylists returns a new list, so adding to it is safe. The stable sort keeps a
        // plain playlist ahead of an auto one whose name compares equal.
        List<Playlist> playlists = getPlainPlaylists();
        playlists.addAll(getAutoPlaylists());
        Collections.sort(playlists, (a, b) -> MusicStore.compareNames(a.name, b.name));
        return playlists;
    }

    /**
     * The plain playlists, by name.
     */
    public List<Playlist> getPlainPlaylists() {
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

    /**
     * Builds the full merged list each call and returns the first match by id, or null.
     */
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
        // Both names are trimmed and compared ignoring case, so "Road Trip " clashes with "road
        // trip". The name passed in must not be null. Passing the playlist being renamed as except
        // stops it clashing with itself.
        for (Playlist playlist : getPlaylists()) {
            if ((except == null || playlist.id != except.id)
                    && playlist.name.trim().equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    public Playlist createPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        // The media store keeps DATE_ADDED in seconds, hence the division of the millisecond
        // clock.
        values.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri uri = resolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        Playlist playlist = new Playlist(ContentUris.parseId(uri), name);
        notifyListeners();
        return playlist;
    }

    /**
     * The playlist's songs: a plain playlist's in play order, an auto playlist's from its rules.
     */
    public List<Song> getSongs(Playlist playlist) {
        // Auto playlists are worked out from their rules and have no member rows to query.
        if (playlist instanceof AutoPlaylist) {
            return getAutoSongs((AutoPlaylist) playlist);
        }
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
        // These are the member rows' own ids, not song ids. moveSong, removeSong and writeOrder
        // address rows by them, so one song added twice can still be moved or removed by position.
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
        // New songs are added after the existing ones. For example, with 3 members, two added
        // songs get play orders 3 and 4.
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
        // Removes first, then inserts at the new index. For example, [a, b, c, d] moved from 0 to
        // 2 becomes [b, c, a, d]. An index out of range throws IndexOutOfBoundsException before
        // anything is written.
        ids.add(to, ids.remove(from));
        writeOrder(playlist, ids);
        notifyListeners();
    }

    public void removeSong(Playlist playlist, int position) {
        List<Long> ids = memberIds(playlist);
        long id = ids.remove(position);
        // Deletes the member row by its own _ID. The remaining rows are then renumbered so play
        // orders stay 0 to n-1 with no gap.
        resolver().delete(members(playlist), MediaStore.Audio.Playlists.Members._ID + "=?",
                new String[] {String.valueOf(id)});
        writeOrder(playlist, ids);
        notifyListeners();
    }

    /**
     * Writes each row's index as its PLAY_ORDER, one update per member, so the stored order
     * matches the list exactly.
     */
    private void writeOrder(Playlist playlist, List<Long> ids) {
        for (int i = 0; i < ids.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
            resolver().update(members(playlist), values,
                    MediaStore.Audio.Playlists.Members._ID + "=?",
                    new String[] {String.valueOf(ids.get(i))});
        }
    }

    /**
     * The library's songs that match all (or any) of the playlist's rules, capped to the song
     * cap by the playlist's chosen-by method when capping is on.
     */
    List<Song> getAutoSongs(AutoPlaylist playlist) {
        // Matching uses MusicStore's loaded songs and genre map, so a song added since its last
        // refresh is not seen.
        MusicStore music = MusicStore.get(mContext);
        List<Song> songs = new ArrayList<>();
        for (Song song : music.getSongs()) {
            // all starts true and any starts false. With no rules, a match-all playlist takes
            // every song and a match-any playlist takes none.
            boolean all = true;
            boolean any = false;
            for (AutoPlaylistRule rule : playlist.rules) {
                boolean match = rule.matches(song, music.getSongGenres(song.id));
                all &= match;
                any |= match;
            }
            if (playlist.matchAllRules ? all : any) {
                songs.add(song);
            }
        }
        // A capped playlist at or under its cap is returned in library title order, with no
        // re-ordering.
        if (!playlist.songCountCapped || songs.size() <= playlist.songCap) {
            return songs;
        }
        if (playlist.chosenBy == AutoPlaylist.CHOSEN_BY_RANDOM) {
            Collections.shuffle(songs);
        } else if (playlist.chosenBy == AutoPlaylist.CHOSEN_BY_TITLE) {
            Collections.sort(songs, (a, b) -> MusicStore.compareNames(a.title, b.title));
        } else {
            // Any chosenBy other than random or title sorts newest first by dateAdded.
            Collections.sort(songs, (a, b) -> Long.compare(b.dateAdded, a.dateAdded));
        }
        // Keeps the first songCap songs after the re-order. For example, 120 matches with a cap of
        // 50 chosen by random give 50 random songs. Math.max makes a negative cap give an empty
        // list. A new list is built so the result does not depend on the full one.
        return new ArrayList<>(songs.subList(0, Math.max(0, playlist.songCap)));
    }

    /**
     * The auto playlists as the JSON file holds them. Their ids are negative, apart from the
     * media store's.
     */
    public List<AutoPlaylist> getAutoPlaylists() {
        // A missing file means there are no auto playlists yet, not an error.
        List<AutoPlaylist> playlists = new ArrayList<>();
        File file = new File(mContext.getFilesDir(), AUTO_PLAYLISTS_FILE);
        if (!file.exists()) {
            return playlists;
        }
        try {
            JSONArray array = new JSONArray(new String(readAll(file), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                playlists.add(fromJson(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            // A file that cannot be read or parsed throws IllegalStateException instead of
            // returning a partial list.
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return playlists;
    }

    /**
     * Stores the auto playlist, replacing the one with its id; a new one (id 0) gets an id.
     */
    public void saveAutoPlaylist(AutoPlaylist playlist) {
        List<AutoPlaylist> playlists = getAutoPlaylists();
        long lowest = 0;
        // The loop runs backwards so remove(i) does not shift entries still to be visited. The
        // same pass finds the lowest id, starting from 0.
        for (int i = playlists.size() - 1; i >= 0; i--) {
            lowest = Math.min(lowest, playlists.get(i).id);
            if (playlists.get(i).id == playlist.id) {
                playlists.remove(i);
            }
        }
        AutoPlaylist saved = playlist;
        if (playlist.id == 0) {
            // A new playlist gets an id one below the lowest in use. For example, existing -1 and
            // -3 give -4, and an empty file gives -1. The caller's object keeps id 0; the stored
            // copy has the new id.
            saved = copy(playlist, lowest - 1);
        }
        // A replaced playlist moves to the end of the array; order in the file does not matter,
        // since getPlaylists sorts by name.
        playlists.add(saved);
        JSONArray array = new JSONArray();
        try {
            for (AutoPlaylist each : playlists) {
                array.put(toJson(each));
            }
            try (FileOutputStream out = new FileOutputStream(
                    new File(mContext.getFilesDir(), AUTO_PLAYLISTS_FILE))) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            // Write and JSON failures throw IllegalStateException, and then listeners are not
            // notified.
            throw new IllegalStateException("Cannot write the auto playlists", e);
        }
        notifyListeners();
    }

    private static AutoPlaylist copy(AutoPlaylist playlist, long id) {
        AutoPlaylist copy = new AutoPlaylist(id, playlist.name);
        // The copy takes the same rule objects, not new ones.
        copy.rules.addAll(playlist.rules);
        copy.matchAllRules = playlist.matchAllRules;
        copy.songCountCapped = playlist.songCountCapped;
        copy.songCap = playlist.songCap;
        copy.chosenBy = playlist.chosenBy;
        return copy;
    }

    /**
     * The keys written here must be the ones fromJson reads. Each rule is stored as its type,
     * filter and value.
     */
    private static JSONObject toJson(AutoPlaylist playlist) throws JSONException {
        JSONArray rules = new JSONArray();
        for (AutoPlaylistRule rule : playlist.rules) {
            rules.put(new JSONObject().put("type", rule.type).put("filter", rule.filter)
                    .put("value", rule.value));
        }
        return new JSONObject().put("id", playlist.id).put("name", playlist.name)
                .put("matchAll", playlist.matchAllRules).put("capped", playlist.songCountCapped)
                .put("cap", playlist.songCap).put("chosenBy", playlist.chosenBy).put("rules", rules);
    }

    /**
     * Every key is read with a get method, which throws JSONException when the key is missing. A
     * file lacking any field fails to load as a whole.
     */
    private static AutoPlaylist fromJson(JSONObject json) throws JSONException {
        AutoPlaylist playlist = new AutoPlaylist(json.getLong("id"), json.getString("name"));
        playlist.matchAllRules = json.getBoolean("matchAll");
        playlist.songCountCapped = json.getBoolean("capped");
        playlist.songCap = json.getInt("cap");
        playlist.chosenBy = json.getInt("chosenBy");
        JSONArray rules = json.getJSONArray("rules");
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule = rules.getJSONObject(i);
            playlist.rules.add(new AutoPlaylistRule(rule.getInt("type"), rule.getInt("filter"),
                    rule.getString("value")));
        }
        return playlist;
    }

    private static byte[] readAll(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4096-byte chunks until read reports no more bytes. Closing the stream is
            // left to the try-with-resources block.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
