// Stand-in for Android's media provider (MediaStore, authority "media"), which is part of the host
// and which Robolectric lacks. Images only: an in-memory SQLite table of the MediaStore columns, each
// row's file under the external storage directory. Tests and the launcher register it with register().
// Its thumbnails table stays empty (no thumbnails are made), so readers such as Glide use the image.
// ContentResolver.openInputStream/openOutputStream get plain file streams (Robolectric's
// ParcelFileDescriptor cannot close its streams on JDK 17 without --add-opens java.base/java.io).
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.MediaColumns;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private static final String THUMBNAILS = "thumbnails";
    private SQLiteDatabase db;

    /** Creates the provider and registers it for MediaStore's authority in the running app. */
    public static MediaStoreProvider register() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (" + MediaColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MediaColumns.DISPLAY_NAME + " TEXT, " + MediaColumns.MIME_TYPE + " TEXT, "
                + MediaColumns.RELATIVE_PATH + " TEXT, " + MediaColumns.DATA + " TEXT, "
                + MediaColumns.DATE_ADDED + " INTEGER)");
        db.execSQL("CREATE TABLE " + THUMBNAILS + " (" + Thumbnails._ID + " INTEGER PRIMARY KEY, " + Thumbnails.DATA
                + " TEXT, " + Thumbnails.IMAGE_ID + " INTEGER, " + Thumbnails.KIND + " INTEGER, "
                + Thumbnails.WIDTH + " INTEGER, " + Thumbnails.HEIGHT + " INTEGER)");
        return true;
    }

    /**
     * With RELATIVE_PATH (or neither), the file goes to that folder of external storage, renamed
     * "name (n).ext" when taken, as the real provider does; with DATA, to that path.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaColumns.DATA)) {
            String folder = row.containsKey(MediaColumns.RELATIVE_PATH)
                    ? row.getAsString(MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
            folder = folder.endsWith("/") ? folder : folder + "/";
            String name = row.getAsString(MediaColumns.DISPLAY_NAME);
            int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
            File file = new File(Environment.getExternalStorageDirectory(), folder + name);
            for (int n = 1; file.exists() || count(MediaColumns.DATA + " = ?", file.getPath()) > 0; n++) {
                file = new File(file.getParentFile(), name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
            }
            row.put(MediaColumns.RELATIVE_PATH, folder);
            row.put(MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaColumns.DATA, file.getPath());
        }
        row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri item = ContentUris.withAppendedId(uri, db.insert(TABLE, null, row));
        File file = new File(row.getAsString(MediaColumns.DATA));
        ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                file.getParentFile().mkdirs();
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        // Once the file is gone, null sends the read on to openFile, which reports it missing.
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        return item;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI that is not a thumbnails one reads the images table here. Video and audio URIs
        // therefore see the image rows, unlike the real provider, where each collection gives only
        // its own media.
        String table = uri.getPathSegments().contains(THUMBNAILS) ? THUMBNAILS : TABLE;
        return db.query(table, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, where(uri, selection), selectionArgs);
    }

    /** Removes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = query(uri, new String[]{MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return db.delete(TABLE, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{MediaColumns.MIME_TYPE}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The item's file, for reading or (creating its folder) writing. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{MediaColumns.DATA}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(cursor.getString(0));
            if (mode.contains("w")) {
                file.getParentFile().mkdirs();
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public void shutdown() {
        db.close();
    }

    private long count(String selection, String arg) {
        return DatabaseUtils.queryNumEntries(db, TABLE, selection, new String[]{arg});
    }

    /** An item URI (".../media/5") narrows the selection to that row. */
    private static String where(Uri uri, String selection) {
        String id = uri.getLastPathSegment();
        return id != null && id.matches("\\d+")
                ? DatabaseUtils.concatenateWhere(selection, MediaColumns._ID + " = " + id) : selection;
    }
}
