/*
 * Builds a playlist of four songs and opens its screen. It checks that the view model's drag and
 * swipe callbacks rewrite both the stored playlist order and the shown rows. It also checks that
 * clicking a row plays the playlist from that row. rowTitles reads the titles the adapter
 * currently binds.
 */
package com.zenvolin.music.ui.library.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jaypatel.music.R;
import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.TestViews;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.BindingRowAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistScreenTest {

    /**
     * Joins the bound row titles with spaces, in the same form as TestViews.titles, so both can be
     * compared with one string.
     */
    private static String rowTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (BindingRowAdapter.Row row : ((BindingRowAdapter) list.getAdapter()).getRows()) {
            out.add(((PlaylistSongViewModel) row.viewModel).getTitle());
        }
        return String.join(" ", out);
    }

    @Test
    public void reorderAndRemoveAreSavedInPlayOrder() {
        MediaStoreFixture store = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        for (String title : new String[] {"Four", "One", "Three", "Two"}) {
            store.song(title, "Ann", "Blue", "Rock", 2000, 1, 60_000);
        }
        PlaylistStore playlists = PlaylistStore.get(RuntimeEnvironment.getApplication());
        Playlist mix = playlists.createPlaylist("Mix");
        // All four songs are added in the order getSongs returns them, which the later results
        // show to be Four One Three Two.
        playlists.addSongs(mix, MusicStore.get(RuntimeEnvironment.getApplication()).getSongs());
        BaseLibraryActivity activity = Robolectric.buildActivity(PlaylistActivity.class,
                new Intent().putExtra(BaseLibraryActivity.EXTRA_ID, mix.id)).setup().get();
        ShadowLooper.idleMainLooper();
        PlaylistActivity.PlaylistFragment fragment = (PlaylistActivity.PlaylistFragment) activity
                .getSupportFragmentManager().findFragmentById(R.id.library_base_wrapper_container);
        RecyclerView list = activity.findViewById(R.id.playlist_list);
        // ItemTouchHelper is itself an item decoration, and it is the first of the list's two.
        assertEquals(2, list.getItemDecorationCount());
        assertTrue(list.getItemDecorationAt(0) instanceof ItemTouchHelper);

        // Moving position 0 to 2 takes Four out of Four One Three Two and reinserts it at index 2,
        // giving One Three Four Two in the store at once.
        fragment.mViewModel.getTouchCallback().onMove(list, list.findViewHolderForAdapterPosition(0),
                list.findViewHolderForAdapterPosition(2));
        assertEquals("One Three Four Two", TestViews.titles(playlists.getSongs(mix)));
        // Swiping position 0 removes One from both the store and the adapter rows, with no looper
        // idle needed.
        fragment.mViewModel.getTouchCallback().onSwiped(list.findViewHolderForAdapterPosition(0), 0);
        assertEquals("Three Four Two", TestViews.titles(playlists.getSongs(mix)));
        assertEquals("Three Four Two", rowTitles(list));

        ShadowLooper.idleMainLooper();
        // Idling first lets the list lay out its rows after the changes; clicking Four at position
        // 1 queues the whole playlist in its saved order and starts at Four.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Four", PlayerController.get(activity).getNowPlaying().title);
        assertEquals("Three Four Two", TestViews.titles(PlayerController.get(activity).getQueue()));
    }
}
