/*
 * Loads a downscaled image for one grid cell on a background thread, with a shared memory cache
 * keyed by media id. onPreExecute shows a placeholder. doInBackground maps the position to a
 * cursor row, returns the cached bitmap if there is one, and otherwise decodes the file path from
 * column 1 at about 100×100 and caches the result. onPostExecute sets the bitmap and raises
 * hasExcecuted, which callers can read.
 */
package com.torletor.troops.gallaryview;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.torletor.troops.R;

public class ImageWorker extends AsyncTask<Void, Void, Bitmap> {
    public boolean hasExcecuted;
    private CacheManager cacheManager;
    private Cursor cursor;
    private ImageView imageView;
    private int position;
    private int imageWidth;

    public ImageWorker(Cursor cursor, ImageView imageView, int position, CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        this.hasExcecuted = false;
        this.cursor = cursor;
        this.imageView = imageView;
        this.position = position;
        this.imageWidth = 100;
    }

    /**
     * Picks the largest power of two that keeps both halved sides at or above the request; for a
     * 4000×3000 image and a 100×100 request, 8 still leaves 250×187 after halving, 16 would give
     * 93 rows, so 16 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromFile(String path,
                                                     int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private Bitmap loadBitmap() {
        // Rows are read from the end, so with 10 rows position 0 is row 9 and the newest entries
        // come first when the cursor is in ascending order.
        cursor.moveToPosition(((cursor.getCount() - 1) - position));
        if (isCancelled()) return null;
        // Column 0 is used as the cache key and column 1 as the file path.
        long curId = cursor.getLong(0);
        Bitmap bitmap = cacheManager.getBitmapFromMemCache(curId);
        if (bitmap != null) {
            return bitmap;
        } else {
            String path = cursor.getString(1);
            bitmap = decodeSampledBitmapFromFile(path, imageWidth, imageWidth);
            cacheManager.addBitmapToMemoryCache(curId, bitmap);
            return bitmap;
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return loadBitmap();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            // Logs the decoded size in KiB.
            Log.e("TAG", "" + (result.getByteCount() / 1024));
            this.imageView.setImageBitmap(result);
        }
        // This is set only when the task finishes; a cancelled task goes to onCancelled instead,
        // so the flag stays false.
        hasExcecuted = true;
    }

    @Override
    protected void onPreExecute() {
        imageView.setImageResource(R.drawable.place_holder);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
