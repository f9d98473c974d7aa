/*
 * Saves bitmaps as PNG images through MediaStore and picks the storage path by API level. On API
 * 29 and above the image goes into a Pictures subfolder through RELATIVE_PATH. Below that, a file
 * is created at an absolute external-storage path and passed as the DATA column. saveBitmap builds
 * the name and path and hands off to insertImage.
 */
package com.belnotor.face.oldfacemaker.faceapp.common;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lw.internalmarkiting.AdManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class MediaSaver {
    public static final String APP_DIR_PATH;
    public static final String PICTURES_DIR_PATH;

    static {
        // APP_DIR_PATH is absolute, for legacy storage; PICTURES_DIR_PATH is relative, the form
        // RELATIVE_PATH expects.
        final String sep = File.separator;
        APP_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + sep + "Make me OLD";
        PICTURES_DIR_PATH = Environment.DIRECTORY_PICTURES + sep + "Make me OLD";
    }

    /**
     * True only on API 29 itself, unlike isScopedStorage, which also covers later versions.
     */
    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * With scoped storage, writes go through MediaStore, so only read access is requested; earlier
     * versions need write access.
     */
    public static String getStoragePermission() {
        return isScopedStorage() ?
                Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static String getSaveDirectory() {
        return isScopedStorage() ? PICTURES_DIR_PATH : APP_DIR_PATH;
    }

    /**
     * Writes a PNG through MediaStore. When scoped storage applies, saveLocation is a relative
     * folder; otherwise it is a full file path. If the insert or write fails, the new record is
     * deleted and null is returned; otherwise the new record's URI.
     */
    public static Uri insertImage(Bitmap bitmap, String displayName, String saveLocation) {
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

        if (isScopedStorage()) {
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, saveLocation);
        } else
            cv.put(MediaStore.MediaColumns.DATA, saveLocation);

        // The resolver comes from the context held by AdManager.
        ContentResolver cr = AdManager.getContext().getContentResolver();
        Uri uri = null;

        try {
            uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            try (OutputStream outputStream = cr.openOutputStream(uri)) {
                if (outputStream == null) {
                    throw new IOException("Failed to open output outputStream.");
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (IOException e) {
            // Only an IOException reaches this cleanup; deleting the record keeps an empty entry
            // out of the media store.
            if (uri != null) {
                cr.delete(uri, null, null);
            }
            uri = null;
        }

        return uri;
    }

    /** Returns the saved image's URI, or null when it could not be saved. */
    public static Uri saveBitmap(Bitmap bitmap) {
        // A millisecond timestamp keeps names apart between saves, e.g. Old_<millis>.png.
        final String displayName = "Old_" + System.currentTimeMillis() + ".png";
        final String path;

        if (isScopedStorage()) {
            path = PICTURES_DIR_PATH;
        } else {
            final String sep = File.separator;
            path = APP_DIR_PATH+sep+displayName;

            // Legacy path: parent folders and an empty file are created first; an IOException is
            // only printed, and the insert is still attempted.
            File file=new File(path);
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return insertImage(bitmap, displayName, path);
    }
}
