/*
 * Backs the editor's header row: playlist name, match-all switch, song cap switch, cap number and
 * the spinner for how capped songs are chosen. Every handler writes straight into the AutoPlaylist
 * it was given, which is the same object the editor later saves, and then notifies the bindable
 * property that changed. Each setter compares with the stored value first, so a view echoing back
 * what the binding just set causes no further notification.
 */
package com.zenvolin.music.ui.library.playlist.edit;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.jaypatel.music.BR;
import com.jaypatel.music.R;
import com.zenvolin.music.data.PlaylistStore;
import com.zenvolin.music.model.AutoPlaylist;

/**
 * The editor's header row: the playlist's name, match all or any, and the song cap.
 */
public class RuleHeaderViewModel extends BaseObservable {
    private final Context mContext;
    private final AutoPlaylist mPlaylist;

    public RuleHeaderViewModel(Context context, AutoPlaylist playlist) {
        mContext = context;
        mPlaylist = playlist;
    }

    public String getPlaylistName() {
        return mPlaylist.name;
    }

    public TextWatcher onPlaylistNameChanged() {
        return new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable text) {
                // Text the binding sets to the current name is ignored, so only a real edit
                // updates the name.
                if (!text.toString().equals(mPlaylist.name)) {
                    mPlaylist.name = text.toString();
                    // Only the error is notified: the field already shows the typed text, and the
                    // error text must follow every keystroke.
                    notifyPropertyChanged(BR.playlistNameError);
                }
            }
        };
    }

    /** Why the name cannot be saved: it is empty or another playlist has it; null when it can. */
    public String getPlaylistNameError() {
        // Checks the trimmed name, so "  Rock " is checked as "Rock" and a name of only spaces
        // counts as empty.
        String name = mPlaylist.name.trim();
        if (name.isEmpty()) {
            return mContext.getString(R.string.error_name_empty);
        }
        // The playlist being edited is passed along with the name, so the store can tell which
        // playlist asks.
        if (PlaylistStore.get(mContext).isNameTaken(name, mPlaylist)) {
            return mContext.getString(R.string.error_name_taken);
        }
        return null;
    }

    public boolean isMatchAllRules() {
        return mPlaylist.matchAllRules;
    }

    private void setMatchAllRules(boolean matchAll) {
        // The guard stops the loop of checkbox, listener and binding that would otherwise notify
        // again for the same value.
        if (matchAll != mPlaylist.matchAllRules) {
            mPlaylist.matchAllRules = matchAll;
            notifyPropertyChanged(BR.matchAllRules);
        }
    }

    public CompoundButton.OnCheckedChangeListener onMatchAllToggle() {
        return (button, checked) -> setMatchAllRules(checked);
    }

    public View.OnClickListener onMatchAllContainerClick() {
        // Clicking the row around the switch flips the same setting the switch itself sets.
        return v -> setMatchAllRules(!mPlaylist.matchAllRules);
    }

    public boolean isSongCountCapped() {
        return mPlaylist.songCountCapped;
    }

    private void setSongCountCapped(boolean capped) {
        if (capped != mPlaylist.songCountCapped) {
            mPlaylist.songCountCapped = capped;
            notifyPropertyChanged(BR.songCountCapped);
        }
    }

    public CompoundButton.OnCheckedChangeListener onTruncateToggle() {
        return (button, checked) -> setSongCountCapped(checked);
    }

    public View.OnClickListener onSongCapContainerClick() {
        // As with match-all, the container click flips the cap setting through the same guarded
        // setter.
        return v -> setSongCountCapped(!mPlaylist.songCountCapped);
    }

    public String getSongCap() {
        return String.valueOf(mPlaylist.songCap);
    }

    /** Takes the typed cap when it is a whole number. */
    public TextWatcher onSongCapChanged() {
        return new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable text) {
                try {
                    // Surrounding spaces are trimmed, so "25 " sets a cap of 25; parseInt accepts
                    // a sign, so "-3" sets -3. No property is notified, so the field keeps what
                    // was typed.
                    mPlaylist.songCap = Integer.parseInt(text.toString().trim());
                } catch (NumberFormatException e) {
                    // Not a whole number (yet): the last cap stays.
                }
            }
        };
    }

    public int getChosenBySelection() {
        return mPlaylist.chosenBy;
    }

    public AdapterView.OnItemSelectedListener onTruncateMethodSelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position itself is stored as chosenBy, so the spinner's entries must
                // be in the order of those values.
                if (position != mPlaylist.chosenBy) {
                    mPlaylist.chosenBy = position;
                    notifyPropertyChanged(BR.chosenBySelection);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /** A text watcher that only cares about the text after a change. */
    abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
