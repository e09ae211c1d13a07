/*
 * Binding adapter that hands a prepared Glide request to an image view. On null, clearing cancels
 * any load in flight and empties the view, so a reused view doesn't keep an old image.
 */
package com.zenvolin.music.view.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Binding adapters for images.
 */
public class ImageBindingAdapter {

    /**
     * Loads the request into the view; null clears it.
     */
    public static void setImageSource(ImageView view, RequestBuilder<Drawable> request) {
        if (request == null) {
            Glide.with(view).clear(view);
        } else {
            request.into(view);
        }
    }
}
