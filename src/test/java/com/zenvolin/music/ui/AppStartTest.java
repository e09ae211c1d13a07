/*
 * Launches LibraryActivity in the default and "land" configurations. Each test checks which
 * generated binding class data binding attached to the miniplayer holder, since layout variants
 * get their own Impl classes. start() also checks that the miniplayer fragment is GONE, because
 * the store is empty and nothing is queued.
 */
package com.zenvolin.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.jaypatel.music.R;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBinding;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBindingImpl;
import com.zenvolin.music.databinding.ActivityLibraryBaseWrapperBindingLandImpl;
import com.zenvolin.music.ui.library.LibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * findBinding returns the binding only when the holder is the root of a bound layout, so the
     * non-null check fails if the wrapper layout is not bound through data binding.
     */
    private ActivityLibraryBaseWrapperBinding start() {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        View root = activity.findViewById(R.id.library_base_wrapper_container).getRootView();
        ActivityLibraryBaseWrapperBinding binding = DataBindingUtil.findBinding(
                activity.findViewById(R.id.miniplayer_holder));
        assertNotNull(binding);
        assertNotNull(root);
        // Nothing is queued, so the miniplayer is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.miniplayer_fragment).getVisibility());
        return binding;
    }

    @Test
    public void startsWithThePortraitWrapper() {
        assertEquals(ActivityLibraryBaseWrapperBindingImpl.class, start().getClass());
    }

    @Test
    @Config(qualifiers = "land")
    public void startsWithTheLandscapeWrapper() {
        // The "land" qualifier makes the landscape layout variant inflate, so the landscape
        // binding class is expected.
        assertEquals(ActivityLibraryBaseWrapperBindingLandImpl.class, start().getClass());
    }
}
