/*
 * Lists groups the user has joined or created, choosing one of two lists from a single response
 * object by a flag set at construction. Each row shows the group name, its cover image and its
 * post count. A tap opens ViewTimelineActivity with the group's ids and names as extras. The two
 * lists expose different fields, so in each mode the same extra keys are filled from different
 * getters, while isJoinedGroup carries the mode.
 */
package com.torletor.troops.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.webservices.entityResponse.GetMyJoinedCreateGroupResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowingGroupAdapter extends RecyclerView.Adapter<MyFollowingGroupAdapter.ViewHolder> {

    FragmentActivity activity;
    LayoutInflater inflater;
    GetMyJoinedCreateGroupResponse.DataBean group;
    /**
     * True selects getLstGroupsJoinedByMe, false selects getLstGroupCreatedByMe; count and binding
     * both branch on it, so they read the same list.
     */
    boolean joinedMode;

    public MyFollowingGroupAdapter(FragmentActivity activity, GetMyJoinedCreateGroupResponse.DataBean group, boolean joinedMode) {
        this.group = group;
        this.joinedMode = joinedMode;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // Counts whichever list joinedMode picks; for example, a response with 3 joined and 5
        // created groups gives 3 rows in joined mode and 5 otherwise.
        return joinedMode ? group.getLstGroupsJoinedByMe().size() : group.getLstGroupCreatedByMe().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder finds its row through getAdapterPosition rather than the position argument.
        holder.setData();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_constituency_group_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView profileImage;
        private TextView follow;
        private TextView viewProfile;
        private TextView subConstituencyName;
        private ImageView coverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        /**
         * Picks the row source by joinedMode. Both branches set the name, image, post label and a
         * new click listener, so a recycled row shows only this group.
         */
        public void setData() {
            if (joinedMode) {
                subConstituencyName.setText(group.getLstGroupsJoinedByMe().get(getAdapterPosition()).getGroupName());
                Glide.with(activity).load(group.getLstGroupsJoinedByMe().get(getAdapterPosition()).getCoverImage()).into(profileImage);
                // The post count is joined with a fixed suffix, so 0 shows "0 Post" and 12 shows
                // "12 Post".
                follow.setText(group.getLstGroupsJoinedByMe().get(getAdapterPosition()).getPostCount() + " Post");
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Extras are read at click time from the row's current position, so a tap
                        // after the list shifts opens the group now at that row.
                        Intent intent = new Intent(activity, ViewTimelineActivity.class);
                        // Joined groups fill the subconstituency keys from the group id and the
                        // constituency keys from the state id and name.
                        intent.putExtra("subconstituencyId", group.getLstGroupsJoinedByMe().get(getAdapterPosition()).getGroupId());
                        intent.putExtra("subconstituencyName", group.getLstGroupsJoinedByMe().get(getAdapterPosition()).getGroupName());
                        intent.putExtra("constituencyId", group.getLstGroupsJoinedByMe().get(getAdapterPosition()).getStateId());
                        intent.putExtra("constituencyName", group.getLstGroupsJoinedByMe().get(getAdapterPosition()).getStateName());

                        // Both modes pass true for isFollowedByMe and isOther; only isJoinedGroup
                        // tells the timeline which list the row came from.
                        intent.putExtra("isFollowedByMe", true);
                        intent.putExtra("isJoinedGroup", joinedMode);
                        intent.putExtra("isOther", true);

                        activity.startActivity(intent);
                    }
                });
            } else {
                subConstituencyName.setText(group.getLstGroupCreatedByMe().get(getAdapterPosition()).getGroupName());
                Glide.with(activity).load(group.getLstGroupCreatedByMe().get(getAdapterPosition()).getCoverImage()).into(profileImage);
                follow.setText(group.getLstGroupCreatedByMe().get(getAdapterPosition()).getPostCount() + " Post");
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ViewTimelineActivity.class);
                        // Created groups take these keys from their subconstituency and
                        // constituency fields instead of the group and state fields used in joined
                        // mode.
                        intent.putExtra("subconstituencyId", group.getLstGroupCreatedByMe().get(getAdapterPosition()).getSubConstituencyId());
                        intent.putExtra("subconstituencyName", group.getLstGroupCreatedByMe().get(getAdapterPosition()).getGroupName());
                        intent.putExtra("constituencyId", group.getLstGroupCreatedByMe().get(getAdapterPosition()).getConstituencyId());
                        intent.putExtra("constituencyName", group.getLstGroupCreatedByMe().get(getAdapterPosition()).getConstituency());

                        intent.putExtra("isFollowedByMe", true);
                        intent.putExtra("isJoinedGroup", joinedMode);
                        intent.putExtra("isOther", true);

                        activity.startActivity(intent);
                    }
                });
            }
        }

        /**
         * Resolves child views once per holder; the row layout is the same one the user list
         * adapters inflate.
         */
        void bindViews() {
            profileImage = itemView.findViewById(R.id.profile_image);
            follow = itemView.findViewById(R.id.follow);
            viewProfile = itemView.findViewById(R.id.view_profile);
            subConstituencyName = itemView.findViewById(R.id.sub_constituency_name);
            coverImage = itemView.findViewById(R.id.cover_image);
        }
    }
}
