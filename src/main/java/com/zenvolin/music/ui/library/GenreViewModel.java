/*
 * Backs one genre row: its name, a click that opens the genre screen by id, and a menu whose items
 * act on the genre's songs.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Genre;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.library.genre.GenreActivity;

/**
 * One genre row.
 */
public class GenreViewModel extends BaseObservable {
    private final Context mContext;
    private final Genre mGenre;

    public GenreViewModel(Context context, Genre genre) {
        mContext = context;
        mGenre = genre;
    }

    public String getName() {
        return mGenre.name;
    }

    public View.OnClickListener onClickGenre() {
        return v -> BaseLibraryActivity.start(v.getContext(), GenreActivity.class, mGenre.id);
    }

    public View.OnClickListener onClickMenu() {
        // Both ids are 0 because a genre maps to neither one album nor one artist; the song list
        // is read from the store when the menu is clicked.
        return v -> MenuActions.show(v, R.menu.collection_menu,
                MusicStore.get(mContext).getGenreSongs(mGenre.id), 0, 0);
    }
}
