/*
 * Backs the auto-playlist editor's list, which is always a header row followed by one row per rule
 * in the playlist's rule order. Adding and removing rules change the playlist's rule list and the
 * rows together and tell the adapter, and a new rule's row is also made the scroll position so the
 * list shows it. Save trims the name and stores the same playlist object that the header and rule
 * rows have been editing.
 */
package com.zenvolin.music.ui.library.playlist.edit;

import android.content.Context;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.AutoPlaylist;
import com.zenvolin.music.model.AutoPlaylistRule;
import com.zenvolin.music.ui.BindingRowAdapter.Row;
import com.zenvolin.music.ui.ListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-playlist editor: a header row, then a row per rule.
 */
public class AutoPlaylistEditViewModel extends ListViewModel {
    private final AutoPlaylist mPlaylist;
    private final RuleHeaderViewModel mHeader;
    /**
     * Kept so that row i + 1 is always the row of rule i; addRule and removeRule rely on it.
     */
    private final List<Row> mRows = new ArrayList<>();
    /**
     * A bindable property; setScrollPosition notifies only when the value changes.
     */
    private int mScrollPosition;

    public AutoPlaylistEditViewModel(Context context, AutoPlaylist playlist) {
        super(context);
        mPlaylist = playlist;
        mHeader = new RuleHeaderViewModel(context, playlist);
        mRows.add(new Row(R.layout.instance_rules_header, mHeader));
        for (AutoPlaylistRule rule : playlist.rules) {
            mRows.add(ruleRow(rule));
        }
        setRows(mRows);
    }

    private Row ruleRow(AutoPlaylistRule rule) {
        // The remove callback captures the rule object, not its index, so it still finds the right
        // row after earlier rules were removed.
        return new Row(R.layout.instance_rule, new RuleViewModel(mContext, rule, () -> removeRule(rule)));
    }

    public void addRule() {
        // A new rule starts as a song rule with the is filter and no value.
        AutoPlaylistRule rule = new AutoPlaylistRule(AutoPlaylistRule.TYPE_SONG, AutoPlaylistRule.FILTER_IS, "");
        mPlaylist.rules.add(rule);
        mRows.add(ruleRow(rule));
        // With a header and two rules the rows number four after the add, so the insert and the
        // scroll target are both index 3.
        mAdapter.notifyItemInserted(mRows.size() - 1);
        setScrollPosition(mRows.size() - 1);
    }

    /** Drops the rule and its row; the rows are the header and then one per rule, in order. */
    private void removeRule(AutoPlaylistRule rule) {
        // Rows are offset by the header: removing the second of rules [a, b, c] finds index 1,
        // drops rule 1 and row 2.
        int position = mPlaylist.rules.indexOf(rule) + 1;
        mPlaylist.rules.remove(position - 1);
        mRows.remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    /**
     * Stores the playlist unless its name has an error. Returns whether it was stored.
     */
    public boolean save() {
        // The header checks for an empty name and for a name already in use, both on the trimmed
        // name.
        if (mHeader.getPlaylistNameError() != null) {
            return false;
        }
        // The stored name is trimmed, matching the name the check above used.
        mPlaylist.name = mPlaylist.name.trim();
        PlaylistStore.get(mContext).saveAutoPlaylist(mPlaylist);
        return true;
    }

    public int getScrollPosition() {
        return mScrollPosition;
    }

    public void setScrollPosition(int position) {
        if (position != mScrollPosition) {
            mScrollPosition = position;
            notifyPropertyChanged(BR.scrollPosition);
        }
    }
}
