/*
 * Builds the genre screen's song rows from the music store and keeps the genre so its name can
 * title the toolbar.
 */
package com.zenvolin.music.ui.library.genre;

import android.content.Context;

import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Genre;
import com.zenvolin.music.ui.BindingRowAdapter.Row;
import com.zenvolin.music.ui.ListViewModel;
import com.zenvolin.music.ui.library.Rows;

import java.util.ArrayList;
import java.util.List;

/**
 * The genre screen: the genre's songs.
 */
public class GenreViewModel extends ListViewModel {
    /**
     * Read once at construction, so a later rename elsewhere is not seen by this screen.
     */
    private final Genre mGenre;

    public GenreViewModel(Context context, long genreId) {
        super(context);
        MusicStore store = MusicStore.get(context);
        mGenre = store.findGenre(genreId);
        List<Row> rows = new ArrayList<>();
        Rows.songs(context, store.getGenreSongs(genreId), rows);
        setRows(rows);
    }

    public String getTitle() {
        return mGenre.name;
    }
}
