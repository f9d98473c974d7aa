package com.belnotor.face.oldfacemaker.faceapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites: one row per image, keyed by image_path (the image's string form).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "favourites";

    public DatabaseHelper(Context context) {
        // onUpgrade is empty, so raising this version would keep the old table unchanged.
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // image_path is not unique: adding the same image twice makes two rows, and removeFavorite
        // deletes them all.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavorite(String name, String imagePath) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("image_path", imagePath);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void removeFavorite(String imagePath) {
        getWritableDatabase().delete(TABLE, "image_path = ?", new String[]{imagePath});
    }

    /**
     * The stored path equal to imagePath, or null when it is not a favourite.
     */
    public String getFavoritePath(String imagePath) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"image_path"}, "image_path = ?",
                new String[]{imagePath}, null, null, null)) {
            // Returns the first matching row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Counts rows, so duplicates are included.
     */
    public long getFavoriteCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /**
     * All favourites in the order they were added; the caller reads image_path and owns the cursor.
     */
    public Cursor getAllFavorites() {
        // AUTOINCREMENT ids are never reused, so ordering by _id gives insertion order.
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
    }
}
