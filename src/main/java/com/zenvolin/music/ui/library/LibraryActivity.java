/*
 * Supplies a new LibraryFragment as this activity's screen through onCreateFragment.
 */
package com.zenvolin.music.ui.library;

import android.support.v4.app.Fragment;

import com.zenvolin.music.ui.BaseLibraryActivity;

/**
 * The launcher screen: the user's library.
 */
public class LibraryActivity extends BaseLibraryActivity {
    @Override
    protected Fragment onCreateFragment() {
        return new LibraryFragment();
    }
}
