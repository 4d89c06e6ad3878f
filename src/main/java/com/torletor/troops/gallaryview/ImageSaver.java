/*
 * Writes one bitmap as a PNG file off the main thread and reports success or failure to a Callback
 * on the main thread. The constructor stores the context, file and directory names, the bitmap and
 * the callback. save() starts a Worker, whose background step calls save(Bitmap); that method gets
 * its target from createFile() and compresses into it. createFile() uses the app-private directory
 * from Context.getDir unless the external flag is set, in which case it uses a folder under the
 * public Pictures directory.
 */
package com.torletor.troops.gallaryview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    private Context context;
    private Callback callback;
    /**
     * The constructor always overwrites both defaults with whatever it is given, null included.
     */
    private String fileName = "image.png", directoryName = "images";
    private Bitmap bitmap;
    /**
     * Defaults to false, so createFile() picks the private directory unless setExternal(true) was
     * called first.
     */
    private boolean external;

    public ImageSaver(Context context, String fileName, String directoryName, Bitmap bitmap, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.bitmap = bitmap;
        this.directoryName = directoryName;
        this.fileName = fileName;
    }

    @NonNull
    private File createFile() {
        File directory;
        if (external) {
            directory = getAlbumStorageDir(directoryName);
        } else {
            // getDir creates the directory when it is missing, so the file can be opened straight
            // away.
            directory = context.getDir(directoryName, Context.MODE_PRIVATE);
        }
        return new File(directory, fileName);
    }

    private File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs() also returns false when the folder already exists, so this log appears on every
        // save after the first; the folder is returned either way.
        if (!file.mkdirs()) {
            Log.e("ImageSaver", "Directory not created");
        }

        return file;
    }

    /* Checks if external storage is available to at least read */
    @SuppressWarnings("unused")
    private static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount counts as readable here but not as writable in
        // isExternalStorageWritable().
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /* Checks if external storage is available for read and write */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    @SuppressWarnings("unused")
    private Bitmap load() {
        FileInputStream inputStream = null;
        try {
            // Reads from the same path that createFile() builds for saving, so the names and the
            // external flag must match those used when saving.
            inputStream = new FileInputStream(createFile());
            // decodeStream gives null for data it cannot decode; the finally block still closes
            // the stream after this return.
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private boolean save(Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(createFile());
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // True means compress ran without throwing; any exception falls through to the false
            // at the end.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    private ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    @SuppressWarnings("unused")
    private ImageSaver setExternal(boolean external) {
        this.external = external;
        return this;
    }

    @SuppressWarnings("unused")
    private ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /* Handles callback for results */
    public interface Callback {
        void onSaved(boolean response);
    }

    /**
     * The inner class reads the outer bitmap and callback, so both must be set before execute().
     */
    private class Worker extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // asynchronously save image in the background
            return save(bitmap);
        }

        /**
         *
         * Overriden method to communicate result to caller via interface
         * @see Callback
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the callback may touch views.
            callback.onSaved(result);
        }
    }

    public void save() {
        // A new Worker is made on every call because an AsyncTask instance can run only once.
        new Worker().execute();
    }
}
