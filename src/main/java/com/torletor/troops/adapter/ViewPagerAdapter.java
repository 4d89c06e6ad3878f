/*
 * Feeds a ViewPager with pages that each show one in-memory bitmap. Glide loads the bitmap into an
 * ImageView, and a progress bar is hidden once loading ends. The bitmap list is held by reference
 * and can grow through addImage. Each page view is itself the key object the pager tracks:
 * isViewFromObject matches it back and destroyItem removes it. No pager state is saved or
 * restored.
 */
package com.torletor.troops.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torletor.troops.R;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    Bitmap placeholder;
    private LayoutInflater inflater;
    ArrayList<Bitmap> bitmaps;

    public ViewPagerAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the shared list; PagerAdapter requires notifyDataSetChanged afterwards before the
     * pager sees the new count.
     */
    public void addImage(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Defaults to POSITION_UNCHANGED, so after a data change the pager keeps existing pages in
        // place rather than re-creating them.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View myImageLayout = inflater.inflate(R.layout.image_view_item, container, false);
        assert myImageLayout != null;
        final ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.show_image);
        final ProgressBar progressBar = (ProgressBar) myImageLayout.findViewById(R.id.progress_bar);
        ImageView removeImage = (ImageView) myImageLayout.findViewById(R.id.remove_image);

        // CENTER_INSIDE scales a bitmap down to fit the page but never enlarges a small one.
        myImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        myImage.setImageBitmap(placeholder);
        // Both callbacks hide the progress bar whether the load succeeds or fails; returning false
        // lets Glide still set the image or the error on the target.
        Glide.with(context)
                .load(bitmaps.get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(myImage);
        // The inflated page is added to the container and returned as its key, which
        // isViewFromObject compares by equality.
        container.addView(myImageLayout, 0);
        return myImageLayout;
    }


    public boolean isValidate() {
        return true;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public interface OnRemove {
        void onRemove(View view, int position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null saves nothing, and restoreState above ignores whatever it receives.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
