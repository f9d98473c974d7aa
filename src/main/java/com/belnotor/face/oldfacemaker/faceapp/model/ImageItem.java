package com.belnotor.face.oldfacemaker.faceapp.model;

import android.net.Uri;

/**
 * One saved photo, by its MediaStore URI. The URI's string form is the favourite key.
 */
public class ImageItem {
    private final Uri uri;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    /**
     * Same string as toString; favourites are keyed by this form, so the two must stay identical.
     */
    public String getUri() {
        return uri.toString();
    }

    public Uri getImage() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
