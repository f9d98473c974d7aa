/*
 * Loads a remote image into an ImageView through Glide, using the application context so the
 * request is not tied to an activity's lifecycle.
 */
package com.lw.internalmarkiting.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lw.internalmarkiting.AdManager;

public class ImageLoader {

    /**
     * Image loader dependent on GLIDE.
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        Glide.with(AdManager.getContext().getApplicationContext()).load(imageUrl).into(imageView);
    }

}
