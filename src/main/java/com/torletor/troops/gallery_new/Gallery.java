/*
 * setActions queries MediaStore once and keeps the cursor. GalleryAdapter reports ticks and
 * unticks by adapter position, and pathAt moves that same cursor to the position to read the file
 * path from the DATA column. selectedPaths keeps the order of ticking and holds no duplicates, and
 * the DONE button returns it as it is.
 */
package com.torletor.troops.gallery_new;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.torletor.troops.R;
import com.torletor.troops.gallaryview.GalleryAdapter;
import com.torletor.troops.gallaryview.GalleryCallback;

import java.util.ArrayList;

/**
 * Image picker: a grid of the device's images, newest first. Up to "maxSelection" images can be
 * ticked; DONE returns their file paths as the "result" list with RESULT_OK. The "title" extra
 * names the screen. "mode" 2, the only mode its callers use, lists images only.
 */
public class Gallery extends BaseSkeletonActivity {

    private RecyclerView galleryRecyclerView;
    private Toolbar toolbar;
    private TextView doneBtn;
    private Cursor galleryCursor;
    GalleryAdapter galleryAdapter;
    /**
     * Defaults to 1 when the caller passes no "maxSelection".
     */
    int maxSelection;
    /**
     * Holds paths rather than positions, so the selection does not depend on how the grid scrolls;
     * the contains() check keeps a path from being added twice.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        findViews();
        setActions();
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        galleryRecyclerView = (RecyclerView) findViewById(R.id.gallery_recycler_view);
        doneBtn = (TextView) findViewById(R.id.done_btn);
    }

    private void setActions() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        maxSelection = getIntent().getIntExtra("maxSelection", 1);

        // Four columns, scrolling vertically.
        galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The same images query as CameraActivity uses outside post mode.
        galleryCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // With a null cursor no adapter is set: the grid stays empty and DONE only shows its
        // toast.
        if (galleryCursor != null) {
            galleryAdapter = new GalleryAdapter(this, galleryCursor, galleryRecyclerView, new GalleryCallback() {
                @Override
                public void onImageSelected(int position) {
                    String path = pathAt(position);
                    if (selectedPaths.contains(path))
                        return;
                    // Example: with maxSelection 3 and three paths already chosen, a fourth tick
                    // finds 3 >= 3 and is refused.
                    if (selectedPaths.size() >= maxSelection) {
                        // Over the limit: the tick is taken back and nothing is added.
                        RecyclerView.ViewHolder holder = galleryRecyclerView.findViewHolderForAdapterPosition(position);
                        if (holder != null)
                            ((CheckBox) holder.itemView.findViewById(R.id.image_check_box)).setChecked(false);
                        Toast.makeText(Gallery.this, "You can select only " + maxSelection + " image(s)", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedPaths.add(path);
                }

                @Override
                public void onImageUnselected(int position) {
                    // ArrayList.remove of a path that is not in the list changes nothing.
                    selectedPaths.remove(pathAt(position));
                }
            });
            galleryRecyclerView.setAdapter(galleryAdapter);
        }

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.isEmpty()) {
                    Toast.makeText(Gallery.this, "Select an image", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("result", selectedPaths);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private String pathAt(int position) {
        // The same cursor is given to the adapter, so its current row cannot be relied on; it is
        // moved to position before each read.
        galleryCursor.moveToPosition(position);
        return galleryCursor.getString(galleryCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
    }
}
