/*
 * Shows a grid cell's image through its stored MediaStore mini thumbnail and falls back to a video
 * thumbnail for video rows. onPreExecute sets a placeholder with Picasso. doInBackground looks up
 * the thumbnail path for the row's id. onPostExecute hands a found path to Universal Image Loader;
 * if no path was found and the row is a video, it starts a nested VideoWorkAsync that loads a
 * video mini thumbnail and shows the video indicator. Unlike ImageWorker, the position is used as
 * the cursor row directly.
 */
package com.torletor.troops.gallaryview;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torletor.troops.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageWorkerPIcasso extends AsyncTask<Void, Void, String> {
    ImageView videoIndicator;
    RelativeLayout parentLayout;
    public boolean hasExcecuted;
    VideoWorkAsync videoWork;
    private CacheManager cacheManager;
    private Cursor cursor;
    private ImageView imageView;
    private int position;
    private int imageWidth;

    public ImageWorkerPIcasso(Activity activity, Cursor cursor, ImageView imageView, int position, CacheManager cacheManager, ImageView videoIndicator, RelativeLayout parentLayout) {
        this.cacheManager = cacheManager;
        this.hasExcecuted = false;
        this.parentLayout = parentLayout;
        this.cursor = cursor;
        this.imageView = imageView;
        this.position = position;
        this.videoIndicator = videoIndicator;
        this.imageWidth = 100;
    }

    private String findThumbnailPath() {
        // The cursor is shared, so its position is set here and again by each later reader before
        // it reads column 0.
        cursor.moveToPosition(position);
        if (isCancelled()) return null;
        // Column 0 is taken as the image id whose mini thumbnail rows are looked up.
        Cursor thumbnailCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(imageView.getContext().getContentResolver(), cursor.getLong(0), MediaStore.Images.Thumbnails.MINI_KIND, null);
        try {
            if (thumbnailCursor != null && thumbnailCursor.getCount() > 0) {
                thumbnailCursor.moveToFirst();
                return thumbnailCursor.getString(thumbnailCursor
                        .getColumnIndex(MediaStore.Images.Thumbnails.DATA));
            } else
                return null;
        } finally {
            // The finally block closes the thumbnail cursor after either return.
            if (thumbnailCursor != null) thumbnailCursor.close();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return findThumbnailPath();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(result)).toString(), imageView);
            // A stored image thumbnail means the row is shown as a still image, so the indicator
            // is hidden.
            videoIndicator.setVisibility(View.GONE);
        } else if (cursor.moveToPosition(position) && cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            if (videoWork != null && !videoWork.hasExcecuted) {
                // Cancels with interruption a video load this task started earlier that has not
                // finished, so it cannot set its bitmap later.
                videoWork.cancel(true);
            }
            videoWork = new VideoWorkAsync(imageView, videoIndicator, position);
            videoWork.execute();
        }
        hasExcecuted = true;
    }

    @Override
    protected void onPreExecute() {
        Picasso.with(imageView.getContext()).load(R.drawable.place_holder).into(imageView);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private class VideoWorkAsync extends AsyncTask<Void, Void, Bitmap> {
        public boolean hasExcecuted;
        int cursorPosition;
        ImageView thumbnailView, indicatorView;

        public VideoWorkAsync(ImageView imageView, ImageView videoIndicator, int position) {
            this.thumbnailView = imageView;
            this.indicatorView = videoIndicator;
            this.cursorPosition = position;
        }

        @Override
        protected Bitmap doInBackground(Void... v) {
            cursor.moveToPosition(cursorPosition);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks the decoder for a quarter of the width and height of the thumbnail.
            options.inSampleSize = 4;
            options.inPurgeable = true;
            return MediaStore.Video.Thumbnails.getThumbnail(thumbnailView.getContext().getContentResolver(),
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)), MediaStore.Video.Thumbnails.MINI_KIND, options);
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                thumbnailView.setImageBitmap(bitmap);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                // When no video thumbnail exists, the cell goes back to the placeholder and the
                // indicator is hidden.
                Picasso.with(thumbnailView.getContext()).load(R.drawable.place_holder).into(thumbnailView);
                indicatorView.setVisibility(View.GONE);
            }
            // The flag is checked at the cancel step above.
            hasExcecuted = true;
        }
    }
}
