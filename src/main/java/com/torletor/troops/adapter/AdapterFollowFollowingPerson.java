/*
 * Lists users with name, designation, profile photo and cover image, each holder reading its row
 * from the shared users list by adapter position. The follow, view-followers and block labels are
 * hidden on every bind, yet their text and colour are still set from the user's following and
 * blocked flags.
 */
package com.torletor.troops.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterFollowFollowingPerson extends RecyclerView.Adapter<AdapterFollowFollowingPerson.FollowPeopleHolder> {

    FragmentActivity activity;
    List<GetAllUsersListResponse.DataBean> users;

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    public AdapterFollowFollowingPerson(FragmentActivity activity, List<GetAllUsersListResponse.DataBean> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(FollowPeopleHolder holder, int position) {
        holder.bindData();
    }

    @Override
    public FollowPeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context; attachToRoot stays false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_follow_people, parent, false);
        return new FollowPeopleHolder(view);
    }

    public class FollowPeopleHolder extends RecyclerView.ViewHolder {

        private ImageView backCoverImage;
        private TextView userName, designationName, viewFollowers, blockUnblockUser, followNow;
        private CircleImageView userPic;

        public FollowPeopleHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            blockUnblockUser = itemView.findViewById(R.id.block_unblock_user);
            backCoverImage = itemView.findViewById(R.id.back_cover_image);
            userName = itemView.findViewById(R.id.user_name);
            followNow = itemView.findViewById(R.id.follow_now);
            designationName = itemView.findViewById(R.id.designation_name);
            viewFollowers = itemView.findViewById(R.id.view_followers);
            userPic = itemView.findViewById(R.id.user_pic);
        }

        void bindData() {
            userName.setText(users.get(getAdapterPosition()).getFirstName());
            designationName.setText(users.get(getAdapterPosition()).getDesignation());
            // These three views are set to GONE on each bind, so none shows in any row whatever
            // the flags below hold.
            followNow.setVisibility(View.GONE);
            viewFollowers.setVisibility(View.GONE);
            blockUnblockUser.setVisibility(View.GONE);
            // Two Glide requests per bind, one per image view; a new request into the same view
            // replaces the one a recycled holder started earlier.
            Glide.with(activity).load(users.get(getAdapterPosition()).getUserImage()).into(userPic);
            Glide.with(activity).load(users.get(getAdapterPosition()).getUser_CoverImage()).into(backCoverImage);
            // Followed users get sky-blue Following and others black Follow. Both branches set
            // text and colour, so a recycled holder keeps nothing from its earlier row.
            if (users.get(getAdapterPosition()).isIsFollowing()) {
                followNow.setText("Following");
                followNow.setTextColor(activity.getResources().getColor(R.color.sky_blue));
            } else {
                followNow.setText("Follow");
                followNow.setTextColor(activity.getResources().getColor(R.color.black));
            }

            // The label offers the opposite of the current state: Unblock for a user blocked by
            // me, Block otherwise.
            if (users.get(getAdapterPosition()).isBlockedByMe()) {
                blockUnblockUser.setText("Unblock");
            } else {
                blockUnblockUser.setText("Block");
            }
        }
    }
}
