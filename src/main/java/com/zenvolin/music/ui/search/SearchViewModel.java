/*
 * Turns a query into the rows of the search screen. It takes the store's matches plus the
 * playlists whose names match, and groups them in a fixed order: songs, albums, artists, genres,
 * then playlists.
 */
package com.zenvolin.music.ui.search;

import android.content.Context;

import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.ui.BindingRowAdapter.Row;
import com.zenvolin.music.ui.ListViewModel;
import com.zenvolin.music.ui.library.Rows;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen: the songs, albums, artists, genres and playlists that match the query.
 */
public class SearchViewModel extends ListViewModel {

    public SearchViewModel(Context context) {
        super(context);
    }

    /**
     * The query must not be null, because trim is called on it.
     */
    public void setQuery(String query) {
        MusicStore.Results results = MusicStore.get(mContext).search(query);
        List<Playlist> playlists = new ArrayList<>();
        // A blank or whitespace-only query matches no playlists; what the store's search returns
        // for such a query is up to the store.
        if (!query.trim().isEmpty()) {
            for (Playlist playlist : PlaylistStore.get(mContext).getPlaylists()) {
                if (MusicStore.contains(playlist.name, query)) {
                    playlists.add(playlist);
                }
            }
        }
        // Each Rows call appends its group to the same list, so the order of the calls is the
        // order on screen.
        List<Row> rows = new ArrayList<>();
        Rows.songs(mContext, results.songs, rows);
        Rows.albums(mContext, results.albums, rows);
        Rows.artists(mContext, results.artists, rows);
        Rows.genres(mContext, results.genres, rows);
        Rows.playlists(mContext, playlists, rows);
        setRows(rows);
    }
}
