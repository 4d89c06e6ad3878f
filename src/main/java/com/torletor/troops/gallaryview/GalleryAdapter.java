/*
 * Shows each row of a MediaStore cursor as a grid cell with a check box. Each bind starts an
 * ImageWorkerPIcasso task for that cell, all cells share one CacheManager, and the holder's
 * previous task is cancelled if its hasExcecuted flag is false. Check-box states live in
 * checkedStates, indexed by adapter position and padded lazily, and each toggle is reported to the
 * GalleryCallback with that position. The cursor belongs to the caller and must stay open while
 * the grid is shown.
 */
package com.torletor.troops.gallaryview;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torletor.troops.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    Activity activity;
    Cursor cursor;
    RecyclerView recyclerView;
    /**
     * One cache per adapter, so thumbnails outlast cell recycling but not a new adapter.
     */
    private CacheManager cacheManager = new CacheManager();
    List<Boolean> checkedStates;
    GalleryCallback callback;

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout headerLayout;
        CheckBox checkBox;
        ImageView videoIcon;
        private ImageWorkerPIcasso imageWorker;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            headerLayout = itemView.findViewById(R.id.gallery_header_rview);
            checkBox = itemView.findViewById(R.id.image_check_box);
            videoIcon = itemView.findViewById(R.id.videoICON);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The state is stored before the callback runs, so a rebound cell gets its
                    // tick back from the list.
                    checkedStates.set(getAdapterPosition(), isChecked);
                    if (isChecked) {
                        callback.onImageSelected(getAdapterPosition());
                    } else {
                        callback.onImageUnselected(getAdapterPosition());
                    }
                }
            });
        }

        void bind() {
            // Missing entries up to this position are filled with "unchecked"
            try {
                // Probes for the entry, and a position past the end throws. Example: with an empty
                // list, binding position 5 adds six false entries for positions 0 to 5.
                checkedStates.get(getAdapterPosition());
            } catch (Exception e) {
                while (checkedStates.size() <= getAdapterPosition()) checkedStates.add(false);
            }
            checkBox.setChecked(checkedStates.get(getAdapterPosition()));
            if (imageWorker != null && !imageWorker.hasExcecuted)
                imageWorker.cancel(true);
            // A fresh task is made for each bind because the holder may now show a different row.
            imageWorker = new ImageWorkerPIcasso(activity, cursor, imageView, getAdapterPosition(), cacheManager, videoIcon,headerLayout);

            imageWorker.setPosition(getAdapterPosition());
            imageWorker.execute();
        }
    }

    public GalleryAdapter(Activity activity, Cursor cursor, RecyclerView recyclerView, GalleryCallback galleryCallback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.cursor = cursor;
        // The constructor argument only sets the capacity. The list starts with size 0, which is
        // why bind pads it.
        this.checkedStates = new ArrayList<>(cursor.getCount());
        this.callback = galleryCallback;
        // The cells' thumbnails are shown through Universal Image Loader, which must be set up once.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_view, parent, false));
    }

    /**
     * Clears every stored state by swapping in an empty list. Cells pick up false on their next
     * bind, and no redraw is requested here.
     */
    public void resetCheckedState() {
        this.checkedStates = new ArrayList<>(cursor.getCount());
    }
}
