/*
 * Lays out a grid of media thumbnails from two arrays indexed by row position, one of bitmaps and
 * one of MediaStore media types. The row count is passed in separately. Each cell is sized from
 * the screen size and shows a play icon when its media type is video.
 */
package com.torletor.troops.adapter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torletor.troops.R;

public class AdapterGallary extends RecyclerView.Adapter<AdapterGallary.AdapterFaqHolder> {
    FragmentActivity activity;
    /**
     * Read at the adapter position, so both arrays need at least itemCount entries or binding
     * throws an index error.
     */
    Bitmap[] bitmaps;
    int itemCount = 0;
    int[] mediaTypes;


    public AdapterGallary(FragmentActivity activity, Bitmap[] bitmaps, int[] mediaTypes, int itemCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.mediaTypes = mediaTypes;
        this.itemCount = itemCount;
    }

    @Override
    public AdapterFaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_view, parent, false);
        return new AdapterFaqHolder(view);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(AdapterFaqHolder holder, int position) {
        holder.bind();
    }

    public class AdapterFaqHolder extends RecyclerView.ViewHolder {
        private ImageView thumbImage, videoICON;

        public AdapterFaqHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            thumbImage = (ImageView) itemView.findViewById(R.id.thumbImage);
            videoICON = (ImageView) itemView.findViewById(R.id.videoICON);
        }

        void bind() {

            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int deviceWidth = size.x;
            int deviceHeight = size.y;

            // Integer division sizes each thumbnail to a sixth of the screen height and a quarter
            // of its width. On a 1080 by 1920 screen that is 270 wide and 320 tall.
            thumbImage.getLayoutParams().height = deviceHeight/6;
            thumbImage.getLayoutParams().width = deviceWidth/4;

            // The view id carries the row index, so code that reads the id can look up the
            // matching entry in bitmaps and mediaTypes.
            thumbImage.setId(getAdapterPosition());


            //showing play icon in video thumb image
            if (mediaTypes[getAdapterPosition()] == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                videoICON.setVisibility(View.GONE);
            } else if (mediaTypes[getAdapterPosition()] == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                videoICON.setVisibility(View.VISIBLE);
            }

            //loading thumb image in bitmap
            thumbImage.setImageBitmap(bitmaps[getAdapterPosition()]);


        }
    }
}
