/*
 * Builds lists of image items from MediaStore content URIs: one list by querying the app's save
 * folder, the other by checking stored favourite keys one by one.
 */
package com.belnotor.face.oldfacemaker.faceapp.common;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageUtils {

    /**
     * The photos MediaSaver saved (its folder, by relative path or by file path), newest first.
     */
    public static ArrayList<ImageItem> getMyPhotos(Context context) {
        // With scoped storage, the folder is matched on the relative path column; otherwise it is
        // matched on the full file path column.
        String column = MediaSaver.isScopedStorage() ? MediaStore.MediaColumns.RELATIVE_PATH : MediaStore.MediaColumns.DATA;
        ArrayList<ImageItem> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, column + " LIKE ?",
                new String[]{MediaSaver.getSaveDirectory() + File.separator + "%"},
                MediaStore.MediaColumns.DATE_ADDED + " DESC, " + MediaStore.MediaColumns._ID + " DESC")) {
            // The resolver may return a null cursor, which leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                items.add(new ImageItem(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
            }
        }
        return items;
    }

    /**
     * Favourite keys back to items, in the given order; keys whose image no longer exists are left out.
     */
    public static ArrayList<ImageItem> getImagesFromPaths(Context context, String[] paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            Uri uri = Uri.parse(path);
            // Queries only to learn whether the row still exists; a null cursor or an empty result
            // leaves this key out.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    items.add(new ImageItem(uri));
                }
            }
        }
        return items;
    }
}
