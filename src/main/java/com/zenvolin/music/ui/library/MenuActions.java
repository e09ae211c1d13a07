/*
 * Handles the popup menus of library rows. show inflates a menu resource at the anchor view and
 * sends each click to onItem, which plays, queues, navigates or asks for a playlist for the songs
 * given. The song list and ids are captured for the whole popup, so every item acts on what the
 * row passed when the menu was opened.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupMenu;

import com.jaypatel.music.R;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.model.Song;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.library.album.AlbumActivity;
import com.zenvolin.music.ui.library.artist.ArtistActivity;

import java.util.List;

/**
 * The row menus: each item acts on the row's songs.
 */
public class MenuActions {

    /**
     * Opens the menu at the anchor; its items act on the songs, and Go to items on the album or
     * artist given.
     */
    public static void show(View anchor, int menuRes, List<Song> songs, long albumId, long artistId) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.inflate(menuRes);
        popup.setOnMenuItemClickListener(
                item -> onItem(anchor.getContext(), item.getItemId(), songs, albumId, artistId));
        popup.show();
    }

    /**
     * Returns true for the five known items and false for any other, telling the popup whether the
     * click was handled. albumId and artistId are used only by the two Go to items.
     */
    static boolean onItem(Context context, int itemId, List<Song> songs, long albumId, long artistId) {
        PlayerController player = PlayerController.get(context);
        if (itemId == R.id.menu_play_next) {
            player.playNext(songs);
        } else if (itemId == R.id.menu_add_to_queue) {
            player.addToQueue(songs);
        } else if (itemId == R.id.menu_go_to_album) {
            BaseLibraryActivity.start(context, AlbumActivity.class, albumId);
        } else if (itemId == R.id.menu_go_to_artist) {
            BaseLibraryActivity.start(context, ArtistActivity.class, artistId);
        } else if (itemId == R.id.menu_add_to_playlist) {
            chooseAndAdd(context, songs);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Asks which plain playlist to add the songs to, and adds them.
     */
    public static void chooseAndAdd(Context context, List<Song> songs) {
        PlaylistStore store = PlaylistStore.get(context);
        List<Playlist> playlists = store.getPlainPlaylists();
        // names[i] is the name of playlists.get(i), so the index the dialog reports picks the
        // playlist directly.
        String[] names = new String[playlists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playlists.get(i).name;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.add_to_playlist);
        // With no playlists, the dialog shows a message instead of an empty list.
        if (names.length == 0) {
            builder.setMessage(R.string.no_playlists);
        } else {
            // which indexes the same list the names were built from.
            builder.setItems(names, (dialog, which) -> store.addSongs(playlists.get(which), songs));
        }
        builder.show();
    }
}
