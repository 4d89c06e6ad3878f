/*
 * Feeds constituencies into an ArrayAdapter for a spinner-style picker, drawing the same row of
 * name plus cover image both for the closed view and for each drop-down entry.
 */
package com.torletor.troops.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.webservices.entityResponse.GetConstituencyResponse;

import java.util.List;

public class AdapterCreateGroupNew extends ArrayAdapter<GetConstituencyResponse.DataBean> {

        private final LayoutInflater mInflater;
        private final Context mContext;
        private final List<GetConstituencyResponse.DataBean> mData;
        private final int mResource;

        public AdapterCreateGroupNew(@NonNull Context context, int resource, @NonNull List<GetConstituencyResponse.DataBean> objects) {
            super(context, resource, objects);
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mResource = resource;
            mData = objects;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Shares createItemView with getView, so an open list entry looks the same as the
            // selected item shown when closed.
            return createItemView(position, convertView, parent);
        }

        @Override
        public @NonNull
        View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        private View createItemView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so nothing from
            // another position can carry over.
            final View view = mInflater.inflate(mResource, parent, false);

            // The layout passed as resource must contain views with the ids textView and
            // imageView, or these lookups return null and setText throws.
            TextView textView = view.findViewById(R.id.textView);
            ImageView imageView = view.findViewById(R.id.imageView);

            textView.setText(mData.get(position).getConstituency());
            // Glide loads the cover image URL in the background and fills the ImageView once it
            // arrives, using the context given to the constructor.
            Glide.with(mContext).load(mData.get(position).getCoverImage()).into(imageView);

            return view;
        }
}
