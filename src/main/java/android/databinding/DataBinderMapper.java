/*
 * Maps a layout's root view to the binding class that wraps it, and maps binding ids and tags back
 * to names and layout resource ids. The root's tag decides both lookups: the string before the
 * slash names the resource folder and the part after it names the layout. getDataBinder uses the
 * full tag, so each folder variant gets its own class. getLayoutId drops the folder, so every
 * variant of a layout yields the same R.layout id. convertBrIdToString reads the BR constants by
 * reflection, so it follows whatever ids BR declares.
 */
package android.databinding;

import android.view.View;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBindingImpl;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBindingLandImpl;
import com.zenvolin.music.databinding.FragmentBaseToolbarBinding;
import com.zenvolin.music.databinding.FragmentAutoPlaylistEditBinding;
import com.zenvolin.music.databinding.InstanceRuleBinding;
import com.zenvolin.music.databinding.InstanceRulesHeaderBindingImpl;
import com.zenvolin.music.databinding.InstanceRulesHeaderBindingSw600dpImpl;
import com.zenvolin.music.databinding.FragmentMiniplayerBinding;
import com.zenvolin.music.databinding.ViewNowPlayingControlPanelBinding;
import com.zenvolin.music.databinding.ViewNowPlayingControlsBinding;
import com.zenvolin.music.databinding.ViewNowPlayingDetailsBinding;
import com.zenvolin.music.databinding.ViewNowPlayingScrubberBinding;
import com.zenvolin.music.databinding.InstanceSongQueueBinding;
import com.zenvolin.music.databinding.FragmentNowPlayingBindingImpl;
import com.zenvolin.music.databinding.FragmentNowPlayingBindingLandImpl;
import com.zenvolin.music.databinding.FragmentNowPlayingBindingSw600dpLandImpl;
import com.zenvolin.music.databinding.FragmentAlbumBinding;
import com.zenvolin.music.databinding.FragmentArtistBinding;
import com.zenvolin.music.databinding.FragmentGenreBinding;
import com.zenvolin.music.databinding.FragmentPlaylistBinding;
import com.zenvolin.music.databinding.InstanceSongDragBinding;
import com.zenvolin.music.databinding.FragmentSearchBinding;
import com.zenvolin.music.databinding.FragmentLibraryBinding;
import com.zenvolin.music.databinding.InstanceSongBinding;
import com.zenvolin.music.databinding.InstanceShuffleAllBinding;
import com.zenvolin.music.databinding.InstanceAlbumBinding;
import com.zenvolin.music.databinding.InstanceArtistBinding;
import com.zenvolin.music.databinding.InstanceGenreBinding;
import com.zenvolin.music.databinding.InstancePlaylistBinding;
import com.zenvolin.music.databinding.ToolbarBinding;

import java.lang.reflect.Field;

/**
 * What the data-binding compiler would have generated: the binding class for each layout, the
 * variant chosen by the tag on the layout's root.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    /**
     * Builds the binding for an inflated layout root. The component is passed on to each
     * constructor unchanged. Only the view's tag is matched. A layout that has no case here gets
     * null back, not an exception, so a new layout must be added both here and in getLayoutId.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is the only key for the lookup, so a view that has lost its tag or had it
        // replaced cannot be bound.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The cast needs the tag to be a String; a tag of any other type throws ClassCastException
        // before any case is tried.
        switch ((String) tag) {
            case "layout/activity_library_base_wrapper_0":
                return new ActivityLibraryBaseWrapperBindingImpl(component, view);
            // The folder prefix picks the variant. For example,
            // "layout-land/activity_library_base_wrapper_0" builds the Land class and
            // "layout/activity_library_base_wrapper_0" builds the plain Impl class.
            case "layout-land/activity_library_base_wrapper_0":
                return new ActivityLibraryBaseWrapperBindingLandImpl(component, view);
            case "layout/fragment_base_toolbar_0":
                return new FragmentBaseToolbarBinding(component, view);
            case "layout/toolbar_0":
                return new ToolbarBinding(component, view);
            case "layout/fragment_library_0":
                return new FragmentLibraryBinding(component, view);
            case "layout/instance_song_0":
                return new InstanceSongBinding(component, view);
            case "layout/instance_shuffle_all_0":
                return new InstanceShuffleAllBinding(component, view);
            case "layout/instance_album_0":
                return new InstanceAlbumBinding(component, view);
            case "layout/instance_artist_0":
                return new InstanceArtistBinding(component, view);
            case "layout/instance_genre_0":
                return new InstanceGenreBinding(component, view);
            case "layout/instance_playlist_0":
                return new InstancePlaylistBinding(component, view);
            case "layout/fragment_album_0":
                return new FragmentAlbumBinding(component, view);
            case "layout/fragment_artist_0":
                return new FragmentArtistBinding(component, view);
            case "layout/fragment_genre_0":
                return new FragmentGenreBinding(component, view);
            case "layout/fragment_playlist_0":
                return new FragmentPlaylistBinding(component, view);
            case "layout/instance_song_drag_0":
                return new InstanceSongDragBinding(component, view);
            case "layout/fragment_search_0":
                return new FragmentSearchBinding(component, view);
            case "layout/fragment_miniplayer_0":
                return new FragmentMiniplayerBinding(component, view);
            case "layout/view_now_playing_control_panel_0":
                return new ViewNowPlayingControlPanelBinding(component, view);
            case "layout/view_now_playing_controls_0":
                return new ViewNowPlayingControlsBinding(component, view);
            case "layout/view_now_playing_details_0":
                return new ViewNowPlayingDetailsBinding(component, view);
            case "layout/view_now_playing_scrubber_0":
                return new ViewNowPlayingScrubberBinding(component, view);
            case "layout/instance_song_queue_0":
                return new InstanceSongQueueBinding(component, view);
            // The three fragment_now_playing tags differ only by folder: "layout", "layout-land"
            // and "layout-sw600dp-land". Each builds a different class, and all three share one
            // layout id in getLayoutId.
            case "layout/fragment_now_playing_0":
                return new FragmentNowPlayingBindingImpl(component, view);
            case "layout-land/fragment_now_playing_0":
                return new FragmentNowPlayingBindingLandImpl(component, view);
            case "layout-sw600dp-land/fragment_now_playing_0":
                return new FragmentNowPlayingBindingSw600dpLandImpl(component, view);
            case "layout/fragment_auto_playlist_edit_0":
                return new FragmentAutoPlaylistEditBinding(component, view);
            case "layout/instance_rule_0":
                return new InstanceRuleBinding(component, view);
            case "layout/instance_rules_header_0":
                return new InstanceRulesHeaderBindingImpl(component, view);
            case "layout-sw600dp/instance_rules_header_0":
                return new InstanceRulesHeaderBindingSw600dpImpl(component, view);
        }
        // Reached for any tag without a case, including an empty string.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns the R.layout id for a tag, or 0 when the tag is null or unknown. 0 is the value
     * callers must treat as "no layout".
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Everything up to and including the first '/' is dropped. For example,
        // "layout-sw600dp/instance_rules_header_0" becomes "instance_rules_header_0", which maps
        // to R.layout.instance_rules_header. A tag with no slash gives indexOf -1 and a start of
        // 0, so the whole tag is matched.
        switch (tag.substring(tag.indexOf('/') + 1)) {
            case "activity_library_base_wrapper_0":
                return R.layout.activity_library_base_wrapper;
            case "fragment_base_toolbar_0":
                return R.layout.fragment_base_toolbar;
            case "toolbar_0":
                return R.layout.toolbar;
            case "fragment_library_0":
                return R.layout.fragment_library;
            case "instance_song_0":
                return R.layout.instance_song;
            case "instance_shuffle_all_0":
                return R.layout.instance_shuffle_all;
            case "instance_album_0":
                return R.layout.instance_album;
            case "instance_artist_0":
                return R.layout.instance_artist;
            case "instance_genre_0":
                return R.layout.instance_genre;
            case "instance_playlist_0":
                return R.layout.instance_playlist;
            case "fragment_album_0":
                return R.layout.fragment_album;
            case "fragment_artist_0":
                return R.layout.fragment_artist;
            case "fragment_genre_0":
                return R.layout.fragment_genre;
            case "fragment_playlist_0":
                return R.layout.fragment_playlist;
            case "instance_song_drag_0":
                return R.layout.instance_song_drag;
            case "fragment_search_0":
                return R.layout.fragment_search;
            case "fragment_miniplayer_0":
                return R.layout.fragment_miniplayer;
            case "view_now_playing_control_panel_0":
                return R.layout.view_now_playing_control_panel;
            case "view_now_playing_controls_0":
                return R.layout.view_now_playing_controls;
            case "view_now_playing_details_0":
                return R.layout.view_now_playing_details;
            case "view_now_playing_scrubber_0":
                return R.layout.view_now_playing_scrubber;
            case "instance_song_queue_0":
                return R.layout.instance_song_queue;
            case "fragment_now_playing_0":
                return R.layout.fragment_now_playing;
            case "fragment_auto_playlist_edit_0":
                return R.layout.fragment_auto_playlist_edit;
            case "instance_rule_0":
                return R.layout.instance_rule;
            case "instance_rules_header_0":
                return R.layout.instance_rules_header;
        }
        return 0;
    }

    /**
     * Finds the name of a bindable property id by scanning BR's public fields, which is slower
     * than a table but needs no upkeep. It returns null for an id that no field holds.
     */
    String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                // getInt(null) reads the static value. Fields are scanned in reflection order and
                // the first match wins, so two fields sharing an id would make the result depend
                // on that order.
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // The BR fields are public, so this is not expected; if it happens it is rethrown
                // unchecked rather than skipped.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
