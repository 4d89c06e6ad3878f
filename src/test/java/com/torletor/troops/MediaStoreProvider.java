/*
 * Serves a read-only cursor over the image and video files in the app's files directory, so that
 * code querying the media store sees pictures a test wrote there. Only query returns rows; getType
 * and insert answer null, and delete and update answer zero. A query builds rows for the requested
 * projection, or for all six known columns when there is none. It answers only paths ending in
 * "/images/media" or "/file", lists files newest first with the name breaking ties, and maps file
 * extensions to MIME types.
 */
package com.torletor.troops;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The phone's media store (authority "media") as the pickers read it: the images and videos that a
 * test wrote to the app's files, newest first. Image lists hold images only; no thumbnails are
 * stored.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Every row's values are built in this order and then looked up by column name, so a
     * projection can ask for any subset of these in any order.
     */
    private static final String[] COLUMNS = {"_id", "_data", "date_added", "media_type", "mime_type", "title"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(projection != null ? projection : COLUMNS);
        String path = uri.getPath();
        // Any other URI, such as a thumbnail query, gets an empty cursor with the right columns
        // rather than null.
        if (!path.endsWith("/images/media") && !path.endsWith("/file")) return rows;
        File[] files = getContext().getFilesDir().listFiles(File::isFile);
        // Files modified at 2000 ms and 1000 ms come out 2000 first; files with equal times fall
        // back to name order, which keeps their ids stable between queries.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName));
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            // Only .mp4, .png and .jpg are recognised; every other file gets a null type and is
            // skipped below.
            String mime = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") ? "image/jpeg" : null;
            // Videos are dropped from image lists but kept for "/file" queries.
            if (mime == null || mime.startsWith("video") && path.endsWith("/images/media")) continue;
            // _id is the file's position in the sorted listing plus one, so skipped files leave
            // gaps in the ids. date_added is in seconds, so 5500 ms becomes 5. media_type is 3 for
            // a video and 1 for an image.
            Object[] values = {i + 1, files[i].getAbsolutePath(), files[i].lastModified() / 1000,
                    mime.startsWith("video") ? 3 : 1, mime, name};
            MatrixCursor.RowBuilder row = rows.newRow();
            // Each requested column is filled in projection order by finding that column's slot in
            // COLUMNS.
            for (String column : rows.getColumnNames()) row.add(values[Arrays.asList(COLUMNS).indexOf(column)]);
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
