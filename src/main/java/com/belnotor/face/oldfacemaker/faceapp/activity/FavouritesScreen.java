/*
 * Reuses the photo grid, replacing where items come from and how a tap is handed to the viewer.
 * Items come from the favourites table in insertion order.
 */
package com.belnotor.face.oldfacemaker.faceapp.activity;

import android.content.Intent;
import android.database.Cursor;

import com.belnotor.face.oldfacemaker.faceapp.common.ImageUtils;
import com.belnotor.face.oldfacemaker.faceapp.database.DatabaseHelper;
import com.belnotor.face.oldfacemaker.faceapp.global.AppGlobals;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import java.util.ArrayList;

/**
 * Grid of the favourite photos, in the order the viewer pages through them.
 */
public class FavouritesScreen extends MyPhotosScreen {

    @Override
    protected ArrayList<ImageItem> load() {
        ArrayList<String> paths = new ArrayList<>();
        // Both resources close when the block ends, the cursor first and then the helper.
        try (DatabaseHelper dbHelper = new DatabaseHelper(this); Cursor cursor = dbHelper.getAllFavorites()) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(cursor.getColumnIndex("image_path")));
            }
        }
        // Paths whose image no longer exists are dropped, so a grid position indexes this filtered
        // list.
        return ImageUtils.getImagesFromPaths(this, paths.toArray(new String[0]));
    }

    @Override
    protected void open(int position) {
        AppGlobals.currentFragment = "FavouriteFragment";
        // The viewer reads this position together with the currentFragment tag set just above.
        AppGlobals.favouritePosition = position;
        startActivity(new Intent(this, FullScreenImageScreen.class));
    }
}
