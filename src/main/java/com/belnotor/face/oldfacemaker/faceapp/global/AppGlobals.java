package com.belnotor.face.oldfacemaker.faceapp.global;

import android.graphics.Bitmap;

/**
 * State the photo grids hand to the full-screen viewer: which list it pages through, where it
 * opens, and the image it last marked.
 */
public class AppGlobals {
    /**
     * Empty until a grid opens the viewer; the grids set "MyPhotosFragment" or
     * "FavouriteFragment".
     */
    public static String currentFragment = "";
    /**
     * Adapter position tapped in My Photos; the viewer opens on this page.
     */
    public static int myPhotosPosition;
    public static int favouritePosition;
    public static String selectedImagePath;
    public static Bitmap selectedBitmap;
}
