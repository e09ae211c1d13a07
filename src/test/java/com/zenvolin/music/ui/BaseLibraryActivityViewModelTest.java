/*
 * Checks that BaseLibraryActivityViewModel follows the player's queue and the bottom sheet's
 * state, using one 60-second song without a genre. Queue changes go through the PlayerController
 * singleton, and sheet changes are fed by calling the view model's callback directly with a chosen
 * state and slide offset. The assertions run right after each call, with no looper idling, so the
 * view model must update at once.
 */
package com.zenvolin.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.jaypatel.music.R;
import com.zenvolin.music.MediaStoreFixture;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.player.PlayerController;
import com.zenvolin.music.ui.library.LibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryActivityViewModelTest {

    @Test
    public void followsThePlayerAndTheSheet() {
        new MediaStoreFixture(RuntimeEnvironment.getApplication()).song("A", "X", "One", "", 2000, 1, 60_000);
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        BaseLibraryActivityViewModel vm = activity.mViewModel;
        // With an empty queue the miniplayer is hidden and its height is 0.
        assertEquals(View.GONE, vm.getMiniplayerVisibility());
        assertEquals(0, vm.getMiniplayerHeight().get());

        PlayerController.get(activity).setQueue(MusicStore.get(activity).getSongs(), 0);
        assertEquals(View.VISIBLE, vm.getMiniplayerVisibility());
        assertTrue(vm.getMiniplayerHeight().get() > 0);
        // The container's bottom padding equals the miniplayer height, which keeps the library
        // content from sitting under the miniplayer.
        assertEquals(vm.getMiniplayerHeight().get(),
                activity.findViewById(R.id.library_base_wrapper_container).getPaddingBottom());
        assertEquals(View.GONE, vm.getNowPlayingContentVisibility());
        assertEquals(1f, vm.getMiniplayerAlpha().get(), 0f);

        View sheet = activity.findViewById(R.id.miniplayer_holder);
        vm.getBottomSheetCallback().onStateChanged(sheet, BottomSheetBehavior.STATE_DRAGGING);
        // At slide offset 0.25 the miniplayer alpha is 1 - 0.25 = 0.75, and the toolbar alpha
        // equals the offset, 0.25.
        vm.getBottomSheetCallback().onSlide(sheet, 0.25f);
        assertEquals(0.75f, vm.getMiniplayerAlpha().get(), 0.001f);
        assertEquals(0.25f, vm.getToolbarAlpha().get(), 0.001f);
        // While dragging, the now-playing content is visible but the main content stays visible as
        // well, and the now-playing background is still null.
        assertEquals(View.VISIBLE, vm.getNowPlayingContentVisibility());
        assertTrue(vm.isToolbarExpanded());
        assertEquals(View.VISIBLE, vm.getMainContentVisibillity());
        assertNull(vm.getNowPlayingContentBackground());

        vm.getBottomSheetCallback().onStateChanged(sheet, BottomSheetBehavior.STATE_EXPANDED);
        // When expanded, the main content becomes INVISIBLE, not GONE, the now-playing background
        // is set, and the miniplayer is fully transparent.
        assertEquals(View.INVISIBLE, vm.getMainContentVisibillity());
        assertNotNull(vm.getNowPlayingContentBackground());
        assertEquals(0f, vm.getMiniplayerAlpha().get(), 0f);

        // Back is consumed while the sheet is expanded. The collapse is then sent by hand, after
        // which back is no longer consumed.
        assertTrue(vm.onBackPressed());
        vm.getBottomSheetCallback().onStateChanged(sheet, BottomSheetBehavior.STATE_COLLAPSED);
        assertFalse(vm.onBackPressed());
        assertEquals(View.GONE, vm.getNowPlayingContentVisibility());

        // Removing the only song empties the queue, so the miniplayer hides and its height returns
        // to 0.
        PlayerController.get(activity).removeFromQueue(0);
        assertEquals(View.GONE, vm.getMiniplayerVisibility());
        assertEquals(0, vm.getMiniplayerHeight().get());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSheetShowsOnlyOnceASongIsLoaded() {
        new MediaStoreFixture(RuntimeEnvironment.getApplication()).song("A", "X", "One", "", 2000, 1, 60_000);
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.miniplayer_holder));
        // In landscape the sheet starts with a peek height of 0 while nothing is loaded.
        assertEquals(0, sheet.getPeekHeight());

        PlayerController.get(activity).setQueue(MusicStore.get(activity).getSongs(), 0);
        // Once a song is queued, the peek height becomes the miniplayer_height dimension.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.miniplayer_height), sheet.getPeekHeight());
    }
}
