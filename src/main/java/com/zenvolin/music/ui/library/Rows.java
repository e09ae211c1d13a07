/*
 * Appends one Row per item to a list the caller supplies, pairing each kind of item with its row
 * layout and view model. Nothing is cleared, so callers can put other rows first, such as the
 * shuffle row before the songs, and items keep their input order.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;

import com.jaypatel.music.R;
import com.zenvolin.music.model.Album;
import com.zenvolin.music.model.Artist;
import com.zenvolin.music.model.Genre;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.ui.BindingRowAdapter.Row;

import java.util.List;

/**
 * Adds the usual row of each kind of item to a list of rows.
 */
public class Rows {

    /**
     * Song rows get the whole list and their index rather than the song alone, so a click queues
     * the full list from that song. For example, with three songs the second row gets position 1
     * and plays songs two and three after it.
     */
    public static void songs(Context context, List<Song> songs, List<Row> rows) {
        for (int i = 0; i < songs.size(); i++) {
            rows.add(new Row(R.layout.instance_song, new SongViewModel(context, songs, i)));
        }
    }

    public static void albums(Context context, List<Album> albums, List<Row> rows) {
        for (Album album : albums) {
            rows.add(new Row(R.layout.instance_album, new AlbumViewModel(context, album)));
        }
    }

    public static void artists(Context context, List<Artist> artists, List<Row> rows) {
        for (Artist artist : artists) {
            rows.add(new Row(R.layout.instance_artist, new ArtistViewModel(context, artist)));
        }
    }

    public static void genres(Context context, List<Genre> genres, List<Row> rows) {
        for (Genre genre : genres) {
            rows.add(new Row(R.layout.instance_genre, new GenreViewModel(context, genre)));
        }
    }

    public static void playlists(Context context, List<Playlist> playlists, List<Row> rows) {
        for (Playlist playlist : playlists) {
            rows.add(new Row(R.layout.instance_playlist, new PlaylistViewModel(context, playlist)));
        }
    }
}
