/*
 * Provides static helpers for the tests. find() walks a view tree depth first and returns the
 * first view of a given type. titles() turns a song list into one space-joined string, so
 * assertions can compare both membership and order.
 */
package com.zenvolin.music;

import android.view.View;
import android.view.ViewGroup;

import com.zenvolin.music.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups the tests share.
 */
public class TestViews {

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so a root that matches is returned
        // without searching further.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the tree matches, so callers that dereference the result
        // fail with NullPointerException.
        return null;
    }

    /** The songs' titles, separated by spaces. */
    public static String titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.title);
        }
        // An empty list gives an empty string.
        return String.join(" ", titles);
    }
}
