/*
 * Drives the auto playlist editor. Row 0 of its list is a header with name, match-all and song-cap
 * fields, each later row is one rule, and a toolbar menu adds rules and saves. The tests build a
 * rule through its spinners and save it, then check the header's name errors and toggles. They
 * also check that changing a rule's type resets the rule and that removing a rule drops its row.
 * row() idles before each lookup because spinner and text changes rebind rows through posted work,
 * and rule() reads a rule's view model from the adapter.
 */
package com.zenvolin.music.ui.library.playlist.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.jaypatel.music.R;
import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.TestViews;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.AutoPlaylist;
import com.zenvolin.music.model.AutoPlaylistRule;
import com.zenvolin.music.model.Playlist;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.BindingRowAdapter;
import com.zenvolin.music.ui.library.PlaylistViewModel;
import com.zenvolin.music.ui.library.playlist.PlaylistActivity;
import com.zenvolin.music.ui.library.playlist.PlaylistSongViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The 1000dp height leaves room for the header and several rules at once, which row() relies on
 * because it counts laid-out children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AutoPlaylistEditorTest {
    private BaseLibraryActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        MediaStoreFixture fixture = new MediaStoreFixture(RuntimeEnvironment.getApplication());
        // Ann is the artist of Amber and Cold Water and Bob of Bright; Jazz and Rock are the only
        // genres.
        fixture.song("Amber", "Ann", "Red", "Jazz", 2005, 1, 1000);
        fixture.song("Bright", "Bob", "Blue", "Rock", 2010, 2, 1000);
        fixture.song("Cold Water", "Ann", "Blue", "Rock", 1999, 1, 1000);
        // This existing Mix playlist is what makes the name "mix" count as taken.
        PlaylistStore.get(RuntimeEnvironment.getApplication()).createPlaylist("Mix");
        activity = Robolectric.setupActivity(AutoPlaylistEditActivity.class);
        ShadowLooper.idleMainLooper();
        // The editor's list is taken as the first child of the fragment contents view.
        list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.fragment_contents)).getChildAt(0);
    }

    /**
     * getChildAt counts laid-out children from the top, so it matches an adapter position only
     * while the list is unscrolled and every row fits.
     */
    private View row(int position) {
        ShadowLooper.idleMainLooper();
        return list.getChildAt(position);
    }

    private RuleViewModel rule(int position) {
        return (RuleViewModel) ((BindingRowAdapter) list.getAdapter()).getRows().get(position).viewModel;
    }

    /**
     * Clicks a toolbar menu item by its view id, then idles so the action's posted updates land.
     */
    private void menu(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void makesAnAutoPlaylistWhoseScreenListsItsSongs() {
        ((EditText) row(0).findViewById(R.id.playlist_name_edit_text)).setText("Ann's songs");
        menu(R.id.menu_add_rule);
        Spinner type = row(1).findViewById(R.id.auto_rule_type_spinner);
        // Spinner positions line up with the AutoPlaylistRule type constants, so a constant serves
        // as the selection.
        type.setSelection(AutoPlaylistRule.TYPE_ARTIST);
        ShadowLooper.idleMainLooper();
        Spinner value = row(1).findViewById(R.id.auto_rule_value_spinner);
        assertEquals(View.VISIBLE, value.getVisibility());
        // With type artist, the value spinner lists artists and starts on Ann, the first one.
        assertEquals("Ann", value.getSelectedItem());
        menu(R.id.menu_save);
        // Saving with a name and one rule finishes the editor.
        assertTrue(activity.isFinishing());

        PlaylistStore store = PlaylistStore.get(activity);
        AutoPlaylist saved = store.getAutoPlaylists().get(0);
        assertEquals("Ann's songs", saved.name);
        assertEquals(AutoPlaylistRule.TYPE_ARTIST, saved.rules.get(0).type);
        List<Playlist> all = store.getPlaylists();
        // The first entry from getPlaylists is shown with the smart indicator.
        assertEquals(View.VISIBLE, new PlaylistViewModel(activity, all.get(0)).getSmartIndicatorVisibility());

        BaseLibraryActivity screen = Robolectric.buildActivity(PlaylistActivity.class,
                new Intent().putExtra(BaseLibraryActivity.EXTRA_ID, saved.id)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView songs = screen.findViewById(R.id.playlist_list);
        List<String> titles = new ArrayList<>();
        for (BindingRowAdapter.Row row : ((BindingRowAdapter) songs.getAdapter()).getRows()) {
            titles.add(((PlaylistSongViewModel) row.viewModel).getTitle());
        }
        // The artist rule matches only Ann's songs, so Bright is left out and the playlist screen
        // shows Amber, then Cold Water.
        assertEquals("[Amber, Cold Water]", titles.toString());
        // The edit menu on that screen starts the editor again.
        screen.findViewById(R.id.menu_edit).performClick();
        assertEquals(AutoPlaylistEditActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerRefusesAnEmptyOrTakenName() {
        RuleHeaderViewModel header = (RuleHeaderViewModel) ((BindingRowAdapter) list.getAdapter())
                .getRows().get(0).viewModel;
        EditText name = row(0).findViewById(R.id.playlist_name_edit_text);
        // An empty name carries an error before any save attempt, and save is refused while the
        // error stands.
        assertEquals("Enter a name", header.getPlaylistNameError());
        menu(R.id.menu_save);
        assertFalse(activity.isFinishing());
        // "mix" clashes with Mix despite the case difference; the error reaches the
        // TextInputLayout after the looper idles.
        name.setText("mix");
        ShadowLooper.idleMainLooper();
        assertEquals("A playlist with this name already exists",
                String.valueOf(((android.support.design.widget.TextInputLayout)
                        row(0).findViewById(R.id.playlist_name_input)).getError()));
        // "Mixed" only starts with the taken name, so it is accepted and the error clears.
        name.setText("Mixed");
        assertNull(header.getPlaylistNameError());

        // Match-all starts on, and one click turns it off.
        row(0).findViewById(R.id.playlist_match_all_container).performClick();
        assertFalse(header.isMatchAllRules());
        // Clicking the maximum option turns the cap on, and the cap field keeps the typed text as
        // a string.
        row(0).findViewById(R.id.playlist_maximum).performClick();
        ((EditText) row(0).findViewById(R.id.playlist_maximum_input_text)).setText("3");
        assertTrue(header.isSongCountCapped());
        assertEquals("3", header.getSongCap());
    }

    @Test
    public void typeChangeResetsTheRuleAndRemoveDropsIt() {
        menu(R.id.menu_add_rule);
        Spinner filter = row(1).findViewById(R.id.auto_rule_field_spinner);
        // Field spinner positions match the filter constants. A year-after filter takes a typed
        // value, so the text field shows and the value spinner hides.
        filter.setSelection(AutoPlaylistRule.FILTER_YEAR_AFTER);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.auto_rule_value_text_wrapper).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.auto_rule_value_spinner).getVisibility());
        // Tapping the value opens a dialog with one EditText, and its positive button writes the
        // entered text back to the rule.
        row(1).findViewById(R.id.auto_rule_value_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = TestViews.find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText("2000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2000", rule(1).getValueText());

        ((Spinner) row(1).findViewById(R.id.auto_rule_type_spinner)).setSelection(AutoPlaylistRule.TYPE_GENRE);
        ShadowLooper.idleMainLooper();
        // Switching the type to genre resets the filter to FILTER_IS, offers four filter choices
        // and selects the first genre, Jazz, as the value.
        assertEquals(AutoPlaylistRule.FILTER_IS, rule(1).getSelectedFilter());
        assertEquals(4, rule(1).getFilterAdapter().getCount());
        assertEquals("Jazz", ((Spinner) row(1).findViewById(R.id.auto_rule_value_spinner)).getSelectedItem());

        menu(R.id.menu_add_rule);
        // The header plus two rules give three rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // Removing the first rule leaves the newly added one, whose default type is song.
        row(1).findViewById(R.id.auto_rule_remove).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(AutoPlaylistRule.TYPE_SONG, rule(1).getSelectedType());
    }
}
