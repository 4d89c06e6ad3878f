/*
 * Backs a RecyclerView of chosen images. The three add methods each append to the list and notify
 * the insert. Entries are removed by uri through removeImage or by a row's close button. In edit
 * mode the media ids of removed rows are gathered in removedMediaIds.
 */
package com.torletor.troops.gallaryview;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the chosen images. Web (http or https) uris are loaded with Glide, and all other entries
 * show their stored bitmap.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {
    List<SelectedImage> images = new ArrayList<>();
    /**
     * Allocated only when edit mode is on at construction. Keeps the media id of each removed
     * image.
     */
    List<Integer> removedMediaIds;

    public SelectedImageAdapter() {
        if (Constants.KEYS.InEditMode) {
            removedMediaIds = new ArrayList<>();
        }
    }

    public void addImage(Bitmap image) {
        // The entry gets an empty uri and media id 0, with no duplicate check; an empty uri is not
        // a network url, so the bitmap is shown.
        images.add(new SelectedImage("", image, 0));
        notifyItemInserted(images.size() - 1);
    }

    public void addImage(Bitmap image, String uri) {
        // The probe matches any stored entry with the same uri, so a uri already in the list is
        // not added twice.
        if (images.contains(new SelectedImage(uri, null, 0))) {
            return;
        }
        images.add(new SelectedImage(uri, image, 0));
        notifyItemInserted(images.size() - 1);
    }

    public void addImageURL(String imageUrl, Bitmap bitmap, int mediaId) {
        // No duplicate check here; the media id is kept so that it can be recorded if the row is
        // later removed in edit mode.
        images.add(new SelectedImage(imageUrl, bitmap, mediaId));
        notifyItemInserted(images.size() - 1);
    }

    public int getAdapterSize() {
        return images.size();
    }

    /**
     * Returns the live list, so changes made through it reach no observer.
     */
    public List<SelectedImage> getImageList() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder, int position) {
        // setData reads the holder's adapter position instead of the position argument.
        holder.setData();
    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_image_item_view, parent, false));
    }

    public void removeImage(String uri) {
        // indexOf matches by uri only and returns the first match.
        int position = images.indexOf(new SelectedImage(uri, null, 0));
        images.remove(position);
        notifyItemRemoved(position);
    }

    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView closeButton;

        public SelectedImageViewHolder(View view) {
            super(view);
            findViews(view);
        }

        private void findViews(View view) {
            imageView = view.findViewById(R.id.image_view);
            closeButton = view.findViewById(R.id.close_button);
            closeButton.setOnClickListener(v -> {
                // A second tap before the removal has been laid out finds no position.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (Constants.KEYS.InEditMode) {
                    // Edit mode must have been on when the adapter was built, or the list is
                    // null.
                    removedMediaIds.add(images.get(getAdapterPosition()).getMediaId());
                }

                // The index is read again here, after the media id above, for the same row.
                images.remove(getAdapterPosition());
                // List removal alone does not shift the adapter position until the adapter is
                // notified, so this still gives the removed index.
                notifyItemRemoved(getAdapterPosition());
            });
        }

        private void setData() {
            if (URLUtil.isNetworkUrl(images.get(getAdapterPosition()).getUri())) {
                Glide.with(imageView.getContext()).load(images.get(getAdapterPosition()).getUri()).into(imageView);
            } else {
                imageView.setImageBitmap(images.get(getAdapterPosition()).getBitmap());
            }
        }
    }
}
