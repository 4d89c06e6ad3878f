/*
 * Lets the user pick one image or video from MediaStore in a four-column grid and returns its path
 * to the caller through the result intent. onCreate finds the views and builds a loader for images
 * and videos. setActions then chooses the query by the "Key" extra and hands the cursor to
 * GalleryAdapter, whose check-box callback finishes the activity with the path. A camera path
 * writes into a temp file exposed through FileProvider and, under request code 1, returns that
 * file's path as "URI". convertBase64 encodes the current bitmap as a Base64 PNG into
 * Constants.encodeImageList.
 */
package com.torletor.troops.gallaryview;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.torletor.troops.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends BaseSkeletonActivity {
    private RecyclerView galleryRecyclerView;
    /**
     * Stays open for the adapter's whole life. Both callbacks move it to the tapped position
     * before they read the DATA column.
     */
    private Cursor galleryCursor;
    Toolbar toolbar;
    CursorLoader cursorLoader;
    /**
     * Set by createImageFile before the camera starts, and returned by onActivityResult once the
     * camera reports success.
     */
    String currentPhotoPath;
    GalleryAdapter galleryAdapter;
    private SelectedImageAdapter selectedImageAdapter;
    Bitmap bitmap;

    /**
     * Starts the camera only when some app handles the capture intent and the output file could be
     * made. An IOException leaves photoFile null, so nothing starts.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // The authority is the package name plus ".android.fileprovider". It must match a
                // provider declared for this app, or getUriForFile fails.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getPackageName() + ".android.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 is how onActivityResult recognises the camera's reply.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    private void convertBase64() {
        // The worker thread only posts a Runnable back to the UI thread, so the compression and
        // encoding still run on the UI thread.
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        if (bitmap == null) {
                            // When no bitmap has been set, a blank 100 by 100 bitmap is encoded
                            // instead.
                            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888); // this creates a MUTABLE bitmap

                        }
                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        byte[] pngBytes = bos.toByteArray();
                        // The string is appended only while selectedImageAdapter reports a size of
                        // 4 or less, but it is logged either way. NO_WRAP keeps it on a single
                        // line.
                        if (selectedImageAdapter.getAdapterSize()<=4)
                            Constants.encodeImageList.add(Base64.encodeToString(pngBytes, Base64.NO_WRAP));

                        Log.d("image encoded", Base64.encodeToString(pngBytes, Base64.NO_WRAP));

                    }
                });
            }
        }.start();
    }

    /**
     * The name is "JPEG_" plus the current time as yyyyMMdd_HHmmss and an underscore.
     * createTempFile adds generated characters and ".jpg", and the file goes in the app's own
     * external Pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void findViews() {
        galleryRecyclerView = findViewById(R.id.gallery_recycler_view);
        toolbar = findViewById(R.id.toolbar);
    }

    /**
     * Builds, but does not run, a query over external files limited to image and video rows,
     * newest first. setActions runs it.
     */
    private void createCursorLoader() {
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.TITLE};
        Uri queryUri = MediaStore.Files.getContentUri("external");
        cursorLoader = new CursorLoader(this, queryUri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    private void setActions() {
        setSupportActionBar(toolbar);
        // The empty title leaves only the toolbar's navigation button, which acts as Back.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The launching intent must carry a "Key" extra, because its value is compared directly.
        // "Post" runs the image-and-video loader synchronously on this thread, and any other value
        // queries images only, with every column.
        if (getIntent().getStringExtra("Key").equalsIgnoreCase("Post"))
            galleryCursor = cursorLoader.loadInBackground();
        else
            galleryCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

        // With a null cursor no adapter is set and the grid stays empty, yet selectedImageAdapter
        // is still created.
        if (galleryCursor != null) {
            galleryAdapter = new GalleryAdapter(this, galleryCursor, galleryRecyclerView, new GalleryCallback() {
                @Override
                public void onImageSelected(int position) {
                    galleryCursor.moveToPosition(position);
                    String path = galleryCursor.getString(galleryCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    try {
                        // Rows typed as video whose path ends in .jpg, .png or .jpeg are still
                        // reported as "Image", and other video rows as "Video". Every non-video
                        // row is reported as "Image", and any pick finishes the activity, so one
                        // tap returns one item.
                        if (galleryCursor.getInt(galleryCursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                            if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                                Intent in = new Intent();
                                in.putExtra("Obj", path);
                                in.putExtra("sourceType", "Image");
                                setResult(RESULT_OK, in);
                                CameraActivity.this.finish();

                            } else {
                                Intent in = new Intent();
                                in.putExtra("Obj", path);
                                in.putExtra("sourceType", "Video");
                                setResult(RESULT_OK, in);
                                CameraActivity.this.finish();
                            }
                        } else {
                            Intent in = new Intent();
                            in.putExtra("Obj", path);
                            in.putExtra("sourceType", "Image");
                            setResult(RESULT_OK, in);
                            CameraActivity.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onImageUnselected(int position) {
                    galleryCursor.moveToPosition(position);
                    String path = galleryCursor.getString(galleryCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    // Unticking a cell removes its file path from selectedImageAdapter.
                    selectedImageAdapter.removeImage(path);
                }
            });
            galleryRecyclerView.setAdapter(galleryAdapter);
        }
        // Created after the gallery adapter. Its callbacks only run on later taps, and by then
        // this field is set.
        selectedImageAdapter = new SelectedImageAdapter();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the activity open with no result set.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    Intent in = new Intent();
                    // A camera result uses the key "URI" with a file path, unlike the "Obj" key
                    // used for gallery picks.
                    in.putExtra("URI", currentPhotoPath);
                    setResult(RESULT_OK, in);
                    CameraActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other request code forwards the child's "selectionType" and "filepath"
                // extras as "sourceType" and "Obj".
                if (data != null) {
                    Intent in = new Intent();
                    in.putExtra("sourceType", data.getStringExtra("selectionType"));
                    in.putExtra("Obj", data.getStringExtra("filepath"));
                    setResult(RESULT_OK, in);
                    CameraActivity.this.finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default Back finishes without calling setResult, so the caller gets RESULT_CANCELED
        // unless a result was set earlier.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gallary);
        // Order matters: setActions needs the toolbar from findViews and the loader from
        // createCursorLoader.
        findViews();
        createCursorLoader();
        setActions();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
