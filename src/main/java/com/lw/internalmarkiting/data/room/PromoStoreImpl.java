/*
 * Stores promos as rows of one SQLite table, told apart by a type column. save inserts a row and
 * clear deletes every row of a type. writeCount counts a type's rows. writeAll rebuilds PromoApp
 * objects in insertion order and replays them to a listener, then sends the count and the
 * onAdFailed end mark. A save never replaces an earlier row, so saving the same promo twice stores
 * it twice.
 */
package com.lw.internalmarkiting.data.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lw.internalmarkiting.ads2.AdCountListener;
import com.lw.internalmarkiting.ads2.IndexCallback;
import com.lw.internalmarkiting.promo.model.PromoApp;

/**
 * Keeps promos in one SQLite table.
 */
public class PromoStoreImpl extends SQLiteOpenHelper implements PromoStore {
    private static final String TABLE = "promo";

    public PromoStoreImpl(Context context) {
        // The database file is promos.db at schema version 1, with the default cursor factory.
        super(context, "promos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key is declared, so SQLite's implicit rowid numbers the rows in insertion
        // order. type and package_name are NOT NULL.
        db.execSQL("CREATE TABLE " + TABLE + " (type TEXT NOT NULL, package_name TEXT NOT NULL,"
                + " app_name TEXT, app_description TEXT, account_name TEXT, image_url TEXT,"
                + " feature_url TEXT, ad_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void save(PromoApp app) {
        ContentValues values = new ContentValues();
        values.put("type", app.getType());
        values.put("package_name", app.getPackageName());
        values.put("app_name", app.getAppName());
        values.put("app_description", app.getAppDescription());
        values.put("account_name", app.getAccountName());
        values.put("image_url", app.getImageUrl());
        values.put("feature_url", app.getFeatureUrl());
        values.put("ad_id", app.getAdId());
        // insert reports a failed row by returning -1 instead of throwing, so a promo without a
        // type or package name is simply not stored.
        getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public void clear(String type) {
        // The type is bound as an argument; an unknown type deletes nothing.
        getWritableDatabase().delete(TABLE, "type = ?", new String[]{type});
    }

    @Override
    public void writeCount(String type, IndexCallback callback) {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and a type with no rows
        // gives 0. The cursor is closed by try-with-resources.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE type = ?", new String[]{type})) {
            cursor.moveToFirst();
            callback.onIndex(cursor.getInt(0));
        }
    }

    @Override
    public void writeAll(String type, AdCountListener listener) {
        int count = 0;
        // A null column list returns all columns; ordering by rowid replays promos in the order
        // they were saved.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "type = ?", new String[]{type},
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                PromoApp app = new PromoApp();
                // The type is taken from the argument, which equals the column value because of
                // the where clause.
                app.setType(type);
                app.setPackageName(cursor.getString(cursor.getColumnIndexOrThrow("package_name")));
                app.setAppName(cursor.getString(cursor.getColumnIndexOrThrow("app_name")));
                app.setAppDescription(cursor.getString(cursor.getColumnIndexOrThrow("app_description")));
                app.setAccountName(cursor.getString(cursor.getColumnIndexOrThrow("account_name")));
                app.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
                app.setFeatureUrl(cursor.getString(cursor.getColumnIndexOrThrow("feature_url")));
                // A null ad_id reads back as 0.
                app.setAdId(cursor.getInt(cursor.getColumnIndexOrThrow("ad_id")));
                listener.onAdLoaded(app);
                count++;
            }
        }
        // Runs after the cursor is closed and even when nothing matched. The listener then gets
        // onCount(0) followed by the onAdFailed end mark.
        listener.onCount(count);
        listener.onAdFailed();
    }
}
