/*
 * Shows five follower rows from the adapter_follower_list layout with no backing data. Each holder
 * keeps references to its cover, picture, name, designation and action views, but binding sets
 * none of them.
 */
package com.torletor.troops.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.troops.R;

public class AdapterFollowerList extends RecyclerView.Adapter<AdapterFollowerList.FollowPeopleHolder> {
    FragmentActivity activity;


    public AdapterFollowerList(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public FollowPeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_follower_list, parent, false);
        return new FollowPeopleHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five, so the list always has five rows whatever the screen holds.
        return 5;
    }

    @Override
    public void onBindViewHolder(FollowPeopleHolder holder, int position) {
        holder.bind();
    }

    public class FollowPeopleHolder extends RecyclerView.ViewHolder {
        private ImageView backCoverImage;
        private TextView userName;
        private TextView followNow;
        private TextView designationName;
        private TextView viewFollowers;
        private ImageView userPic;

        public FollowPeopleHolder(View itemView) {
            super(itemView);
            initView();
        }

        /**
         * Looks up the row's views once per holder, so recycled rows reuse the same references.
         */
        private void initView() {
            backCoverImage = (ImageView) itemView.findViewById(R.id.back_cover_image);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            followNow = (TextView) itemView.findViewById(R.id.follow_now);
            designationName = (TextView) itemView.findViewById(R.id.designation_name);
            viewFollowers = (TextView) itemView.findViewById(R.id.view_followers);
            userPic = (ImageView) itemView.findViewById(R.id.user_pic);
        }

        /**
         * Sets nothing, so every row shows the text and images the layout itself defines.
         */
        void bind() {


        }
    }
}
