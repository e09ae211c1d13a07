/*
 * Shows one page of the library in a bare RecyclerView. The page number in the arguments decides
 * which rows onLibraryChanged builds, from the MusicStore or the PlaylistStore. The fragment
 * listens to both stores while its view exists and rebuilds every row on any change, so the list
 * follows the stores. The adapter is a field and outlives the view, so its rows carry over when
 * the view is recreated.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.BindingRowAdapter;
import com.zenvolin.music.ui.BindingRowAdapter.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of the library: a list of the rows of one kind, read again when the library or the
 * playlists change.
 */
public class LibraryPageFragment extends Fragment
        implements MusicStore.Listener, PlaylistStore.Listener {
    private static final String ARG_PAGE = "page";
    private final BindingRowAdapter mAdapter = new BindingRowAdapter();

    /**
     * The page is stored in the arguments so the choice survives the framework recreating the
     * fragment.
     */
    public static LibraryPageFragment newInstance(int page) {
        LibraryPageFragment fragment = new LibraryPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(mAdapter);
        // Listeners are added before the first fill so a change in between is not missed;
        // onDestroyView removes them again.
        MusicStore.get(getContext()).addListener(this);
        PlaylistStore.get(getContext()).addListener(this);
        // Fills the list at once with what the stores hold now.
        onLibraryChanged();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicStore.get(getContext()).removeListener(this);
        PlaylistStore.get(getContext()).removeListener(this);
    }

    @Override
    public void onPlaylistsChanged() {
        // Playlist changes rebuild the page the same way; on pages other than playlists this only
        // rebuilds the same rows.
        onLibraryChanged();
    }

    @Override
    public void onLibraryChanged() {
        // The application context goes to the view models and click handlers, so they hold no
        // reference to the activity. The fragment must be attached, because getContext is null
        // otherwise.
        Context context = getContext().getApplicationContext();
        MusicStore music = MusicStore.get(context);
        List<Row> rows = new ArrayList<>();
        switch (getArguments().getInt(ARG_PAGE)) {
            case LibraryViewModel.PAGE_SONGS:
                List<Song> songs = music.getSongs();
                // The songs page starts with a shuffle row that has no view model, so the adapter
                // sets this click on the row's root; the song rows follow it.
                rows.add(new Row(R.layout.instance_shuffle_all, null, v -> shuffleAll(context)));
                Rows.songs(context, songs, rows);
                break;
            case LibraryViewModel.PAGE_ARTISTS:
                Rows.artists(context, music.getArtists(), rows);
                break;
            case LibraryViewModel.PAGE_ALBUMS:
                Rows.albums(context, music.getAlbums(), rows);
                break;
            case LibraryViewModel.PAGE_GENRES:
                Rows.genres(context, music.getGenres(), rows);
                break;
            // Any other page number, including PAGE_PLAYLISTS, shows the playlists.
            default:
                Rows.playlists(context, PlaylistStore.get(context).getPlaylists(), rows);
        }
        mAdapter.setRows(rows);
    }

    /**
     * Shuffles a copy, so the store's song list keeps its order, then plays from the first
     * shuffled song.
     */
    static void shuffleAll(Context context) {
        List<Song> songs = new ArrayList<>(MusicStore.get(context).getSongs());
        Collections.shuffle(songs);
        PlayerController.get(context).setQueue(songs, 0);
    }
}
