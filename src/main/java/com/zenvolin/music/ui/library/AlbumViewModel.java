/*
 * Backs one album row. Its title and artist come straight from the Album, while the art and three
 * colours are observable fields that start at defaults and are replaced once the art loads. The
 * constructor starts an asynchronous Glide load of the album art; when the bitmap arrives,
 * onArtLoaded sets it and derives the background and text colours from its dominant Palette
 * swatch. Clicks open the album screen or a menu that acts on the album's songs.
 */
package com.zenvolin.music.ui.library;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaypatel.music.R;
import com.zenvolin.music.data.MusicStore;
import com.zenvolin.music.model.Album;
import com.zenvolin.music.ui.BaseLibraryActivity;
import com.zenvolin.music.ui.library.album.AlbumActivity;

/**
 * One album row: its art, and colours taken from the art once it loads.
 */
public class AlbumViewModel extends BaseObservable {
    private final Context mContext;
    private final Album mAlbum;
    /**
     * Holds the album art, whatever its name suggests; starts as the default art drawable.
     */
    private final ObservableField<Drawable> mArtistImage = new ObservableField<>();
    private final ObservableInt mTitleTextColor = new ObservableInt();
    private final ObservableInt mArtistTextColor = new ObservableInt();
    private final ObservableInt mBackgroundColor = new ObservableInt();

    public AlbumViewModel(Context context, Album album) {
        mContext = context;
        mAlbum = album;
        mArtistImage.set(ContextCompat.getDrawable(context, R.drawable.default_art));
        mTitleTextColor.set(ContextCompat.getColor(context, R.color.textPrimary));
        mArtistTextColor.set(ContextCompat.getColor(context, R.color.textSecondary));
        mBackgroundColor.set(ContextCompat.getColor(context, R.color.rowBackground));
        // If the load never succeeds, onResourceReady never runs and the default art and colours
        // stay. The anonymous target keeps a reference to this view model until the load ends.
        Glide.with(context).asBitmap().load(MusicStore.getAlbumArtUri(album.id))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap art, Transition<? super Bitmap> transition) {
                        onArtLoaded(art);
                    }
                });
    }

    void onArtLoaded(Bitmap art) {
        mArtistImage.set(new BitmapDrawable(mContext.getResources(), art));
        // Palette runs synchronously here. getDominantSwatch returns null when no swatch was
        // found; in that case the default colours stay, although the art itself is still replaced.
        Palette.Swatch swatch = Palette.from(art).generate().getDominantSwatch();
        if (swatch != null) {
            // Both text colours are taken from the same swatch as the background, so they stay
            // readable on it.
            mBackgroundColor.set(swatch.getRgb());
            mTitleTextColor.set(swatch.getTitleTextColor());
            mArtistTextColor.set(swatch.getBodyTextColor());
        }
    }

    public String getAlbumTitle() {
        return mAlbum.name;
    }

    public String getAlbumArtist() {
        return mAlbum.artist;
    }

    public ObservableField<Drawable> getArtistImage() {
        return mArtistImage;
    }

    public ObservableInt getTitleTextColor() {
        return mTitleTextColor;
    }

    public ObservableInt getArtistTextColor() {
        return mArtistTextColor;
    }

    public ObservableInt getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Passes the album id as the item id that the album screen reads when it starts.
     */
    public View.OnClickListener onClickAlbum() {
        return v -> BaseLibraryActivity.start(v.getContext(), AlbumActivity.class, mAlbum.id);
    }

    /**
     * The album's songs are read from the store when the menu is clicked, not when the row is
     * built, so they reflect the store at that moment.
     */
    public View.OnClickListener onClickMenu() {
        return v -> MenuActions.show(v, R.menu.album_menu,
                MusicStore.get(mContext).getAlbumSongs(mAlbum.id), mAlbum.id, mAlbum.artistId);
    }
}
