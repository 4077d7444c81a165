// Stands in for the phone's MediaStore (the "media" content provider) under Robolectric: each
// query indexes the video files on the emulated external storage into an in-memory SQLite table
// and runs the query on it, so selections and sort orders work as on a phone.
package fmy.latian.storysplit.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    /**
     * Installs the provider for the "media" authority, so getContentResolver().query reaches it.
     * Also puts the public directories (Movies, story_split, ...) in the external storage root,
     * where a phone has them and where this provider looks (Robolectric keeps them apart).
     */
    public static MediaStoreProvider register() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Serves MediaStore.Video.Media.EXTERNAL_CONTENT_URI. Nothing to do for the media scanner
     * broadcasts: the index is built again at each query.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE video (" + Media._ID + " INTEGER PRIMARY KEY, " + Media.DATA + " TEXT, "
                    + Media.DISPLAY_NAME + " TEXT, " + Media.BUCKET_DISPLAY_NAME + " TEXT, " + Media.DURATION
                    + " INTEGER, " + Media.DATE_MODIFIED + " INTEGER, " + Media.DATE_TAKEN + " INTEGER)");
            index(db, Environment.getExternalStorageDirectory());
            // Copied out, so the cursor outlives the database.
            try (Cursor c = db.query("video", projection, selection, selectionArgs, null, null, sortOrder)) {
                MatrixCursor result = new MatrixCursor(c.getColumnNames());
                while (c.moveToNext()) {
                    Object[] row = new Object[c.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        int type = c.getType(i);
                        row[i] = type == Cursor.FIELD_TYPE_NULL ? null
                                : type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
                    }
                    result.addRow(row);
                }
                return result;
            }
        } finally {
            db.close();
        }
    }

    private static void index(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                index(db, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot < 0 || !VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) continue;
            ContentValues values = new ContentValues();
            values.put(Media.DATA, file.getAbsolutePath());
            values.put(Media.DISPLAY_NAME, name);
            values.put(Media.BUCKET_DISPLAY_NAME, dir.getName());
            values.put(Media.DURATION, MediaProbe.durationMs(MediaProbe.probe(file.getAbsolutePath())));
            // date_modified in seconds, date_taken in milliseconds, as MediaStore keeps them.
            values.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
            values.put(Media.DATE_TAKEN, file.lastModified());
            db.insert("video", null, values);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the app does not write to MediaStore");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app does not write to MediaStore");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app does not write to MediaStore");
    }
}
