/*
 * Backs one rule row of the editor. It holds the rule, a remove callback from the editor, and two
 * spinner adapters: the filters suited to the rule's type, and the names of every library item of
 * that type with their ids in a parallel list, so spinner index i and mValueIds index i name the
 * same item. The type, filter and value handlers write into the rule and notify the bound
 * properties. An item filter's value is the chosen item's id in decimal text; other filters take
 * text typed into a dialog, as a number for year filters.
 */
package com.zenvolin.music.ui.library.playlist.edit;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Album;
import com.zenvolin.music.model.Artist;
import com.zenvolin.music.model.AutoPlaylistRule;
import com.zenvolin.music.model.Genre;
import com.zenvolin.music.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * One rule row of the editor: type, filter, and a value that is an item of the type (is / is
 * not) or typed text (the name and year filters).
 */
public class RuleViewModel extends BaseObservable {
    private final Context mContext;
    private final AutoPlaylistRule mRule;
    private final Runnable mOnRemove;
    /**
     * Parallel to the value adapter's names; an item's id sits at the same index as its name.
     */
    private final List<Long> mValueIds = new ArrayList<>();
    /**
     * Rebuilt by makeAdapters whenever the type changes, since song rules have their own filter
     * list.
     */
    private ArrayAdapter<String> mFilterAdapter;
    private ArrayAdapter<String> mValueAdapter;

    public RuleViewModel(Context context, AutoPlaylistRule rule, Runnable onRemove) {
        mContext = context;
        mRule = rule;
        mOnRemove = onRemove;
        makeAdapters();
    }

    /** The filters and the items the rule's type offers. */
    private void makeAdapters() {
        // Song rules use rule_filters_song and every other type uses rule_filters_other; the
        // dialog title in onValueTextClick picks from the same arrays by filter.
        mFilterAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item,
                mContext.getResources().getStringArray(mRule.type == AutoPlaylistRule.TYPE_SONG
                        ? R.array.rule_filters_song : R.array.rule_filters_other));
        MusicStore music = MusicStore.get(mContext);
        List<String> names = new ArrayList<>();
        // Cleared because a type change rebuilds the list; without this, old ids would stay in
        // front of the new ones.
        mValueIds.clear();
        if (mRule.type == AutoPlaylistRule.TYPE_SONG) {
            for (Song song : music.getSongs()) {
                names.add(song.title);
                mValueIds.add(song.id);
            }
        } else if (mRule.type == AutoPlaylistRule.TYPE_ARTIST) {
            for (Artist artist : music.getArtists()) {
                names.add(artist.name);
                mValueIds.add(artist.id);
            }
        } else if (mRule.type == AutoPlaylistRule.TYPE_ALBUM) {
            for (Album album : music.getAlbums()) {
                names.add(album.name);
                mValueIds.add(album.id);
            }
        } else {
            for (Genre genre : music.getGenres()) {
                names.add(genre.name);
                mValueIds.add(genre.id);
            }
        }
        mValueAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, names);
    }

    public int getSelectedType() {
        return mRule.type;
    }

    /** A new type starts the rule over: first filter, no value. */
    public AdapterView.OnItemSelectedListener getTypeSelectedListener() {
        return new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The type spinner's position is taken as the type value itself, so its entries
                // must follow the TYPE_ constants; getValuePrompt indexes rule_types the same way.
                if (position != mRule.type) {
                    mRule.type = position;
                    // The old filter and value may not suit the new type, so the rule restarts as
                    // is with an empty value.
                    mRule.filter = AutoPlaylistRule.FILTER_IS;
                    mRule.value = "";
                    makeAdapters();
                    // Every property is notified, since both adapters have been replaced as well.
                    notifyChange();
                }
            }
        };
    }

    public SpinnerAdapter getFilterAdapter() {
        return mFilterAdapter;
    }

    public int getSelectedFilter() {
        return mRule.filter;
    }

    /** A filter that takes another kind of value clears the value. */
    public AdapterView.OnItemSelectedListener getFilterSelectedListener() {
        return new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == mRule.filter) {
                    return;
                }
                // Both kinds are noted before the filter changes so the value is cleared only when
                // its kind changes.
                boolean wasItem = mRule.isItemFilter();
                boolean wasYear = mRule.isYearFilter();
                mRule.filter = position;
                // Moving between two item filters, or between two year filters, keeps the value;
                // any other change empties it.
                if (wasItem != mRule.isItemFilter() || wasYear != mRule.isYearFilter()) {
                    mRule.value = "";
                }
                notifyPropertyChanged(BR.selectedFilter);
                // The visibilities and both value displays depend on the filter, so all are
                // refreshed with it.
                notifyPropertyChanged(BR.valueSpinnerVisibility);
                notifyPropertyChanged(BR.valueTextVisibility);
                notifyPropertyChanged(BR.valueText);
                notifyPropertyChanged(BR.selectedValue);
            }
        };
    }

    public String getFieldPrompt() {
        return mContext.getString(R.string.rule_filter_prompt);
    }

    public int getValueSpinnerVisibility() {
        return mRule.isItemFilter() ? View.VISIBLE : View.GONE;
    }

    public SpinnerAdapter getValueAdapter() {
        return mValueAdapter;
    }

    public int getSelectedValue() {
        // For value "42" and ids [7, 42] the index is 1. An empty or non-numeric value parses to
        // null and is not found, and a non-item filter gives -1 straight away; both end at 0.
        int index = mRule.isItemFilter() ? mValueIds.indexOf(parseId(mRule.value)) : -1;
        return Math.max(0, index);
    }

    private static Long parseId(String value) {
        try {
            // Returns a boxed Long so indexOf compares it by value with the stored ids.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The chosen item becomes the value. */
    public AdapterView.OnItemSelectedListener getValueSelectedListener() {
        return new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only item filters take a value from the spinner; the size check keeps the
                // position inside the id list.
                if (mRule.isItemFilter() && position < mValueIds.size()) {
                    // A spinner showing position 0 for an empty value makes the first listed item
                    // the rule's value.
                    mRule.value = String.valueOf(mValueIds.get(position));
                }
            }
        };
    }

    public String getValuePrompt() {
        // The prompt names what is picked, read from rule_types at the rule's type.
        return mContext.getResources().getStringArray(R.array.rule_types)[mRule.type];
    }

    public int getValueTextVisibility() {
        return mRule.isItemFilter() ? View.GONE : View.VISIBLE;
    }

    public String getValueText() {
        // An empty value shows the hint text in place of the value.
        return mRule.value.isEmpty() ? mContext.getString(R.string.rule_value_hint) : mRule.value;
    }

    /** Asks for the value: text for the name filters, a number for the year filters. */
    public View.OnClickListener onValueTextClick() {
        return v -> {
            EditText input = new EditText(v.getContext());
            input.setText(mRule.value);
            // Year filters get a number keyboard; every other text filter gets plain text.
            input.setInputType(mRule.isYearFilter() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            new AlertDialog.Builder(v.getContext())
                    .setTitle(mContext.getResources().getStringArray(mRule.type == AutoPlaylistRule.TYPE_SONG
                            ? R.array.rule_filters_song : R.array.rule_filters_other)[mRule.filter])
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Only OK writes the typed text into the rule; cancel leaves the value as
                        // it was.
                        mRule.value = input.getText().toString();
                        notifyPropertyChanged(BR.valueText);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        };
    }

    public View.OnClickListener onRemoveClick() {
        // Runs the editor's callback, which drops this rule and its row.
        return v -> mOnRemove.run();
    }

    /** A selection listener that ignores an empty selection. */
    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
