/*
 * Feeds the miniplayer's bindings from the player. Overridden PlayerViewModel hooks fill
 * observable fields for duration, progress and art, and notify the title, artist and play-toggle
 * properties, which are read from the player on demand. The constructor runs onPlayerChanged once,
 * so the view starts from what the player holds now.
 */
package com.zenvolin.music.ui.nowplaying;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.view.View;

import com.jaypatel.music.BR;
import com.zenvolin.music.model.Song;

/**
 * The miniplayer: the current song, its progress, play/pause and skip.
 */
public class MiniplayerViewModel extends PlayerViewModel {
    /**
     * Observable fields update their bindings themselves; the title and artist go through
     * notifyPropertyChanged instead.
     */
    private final ObservableField<Bitmap> mArtwork = new ObservableField<>();
    private final ObservableInt mProgress = new ObservableInt();
    private final ObservableInt mSongDuration = new ObservableInt();

    public MiniplayerViewModel(Context context) {
        super(context);
        onPlayerChanged();
    }

    @Override
    protected void onSongChanged() {
        // The duration is set with each song so the progress scale matches the new song.
        mSongDuration.set(mPlayer.getDuration());
        notifyPropertyChanged(BR.songTitle);
        notifyPropertyChanged(BR.songArtist);
        // The play-toggle icon is refreshed along with the title and artist.
        notifyPropertyChanged(BR.togglePlayIcon);
    }

    @Override
    protected void onPosition(int position) {
        // Each position report becomes the progress value, measured on the same scale as the
        // duration above.
        mProgress.set(position);
    }

    @Override
    protected void onArtChanged() {
        mArtwork.set(getArt());
    }

    public String getSongTitle() {
        Song song = mPlayer.getNowPlaying();
        // With nothing playing, the title and artist show as empty text.
        return song == null ? "" : song.title;
    }

    public String getSongArtist() {
        Song song = mPlayer.getNowPlaying();
        return song == null ? "" : song.artist;
    }

    public ObservableField<Bitmap> getArtwork() {
        return mArtwork;
    }

    public ObservableInt getProgress() {
        return mProgress;
    }

    public ObservableInt getSongDuration() {
        return mSongDuration;
    }

    public View.OnClickListener onClickTogglePlay() {
        return v -> mPlayer.togglePlay();
    }

    public View.OnClickListener onClickSkip() {
        return v -> mPlayer.skip();
    }
}
