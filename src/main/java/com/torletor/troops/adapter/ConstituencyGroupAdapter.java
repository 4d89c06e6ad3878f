/*
 * Shows server-supplied groups as RecyclerView rows, each with a name, an image and a JOIN or
 * JOINED toggle. Each bind reads the row's item from the shared groups list by adapter position.
 * Tapping the row opens the timeline screen with the group's ids and names as extras. Tapping the
 * toggle calls the follow/unfollow service, and on success the item's flag flips, the stored
 * follow-group count moves by one and the row is rebound. The host must be a
 * ConstituencyGroupActivity, because the request casts the activity to show and hide its progress
 * dialog.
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
import com.torletor.troops.activities.ConstituencyGroupActivity;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowResponse;
import com.torletor.troops.webservices.entityResponse.GetAllOtherGroupResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConstituencyGroupAdapter extends RecyclerView.Adapter<ConstituencyGroupAdapter.ViewHolder> {
    FragmentActivity activity;
    /**
     * The caller owns this list; the adapter only changes an item's following flag in place and
     * never adds or removes entries, so indexes stay valid while a request is pending.
     */
    List<GetAllOtherGroupResponse.DataBean> groups;
    LayoutInflater inflater;
    String constituencyName;

    public ConstituencyGroupAdapter(FragmentActivity activity, List<GetAllOtherGroupResponse.DataBean> groups, String constituencyName) {
        this.groups = groups;
        this.activity = activity;
        this.constituencyName = constituencyName;
        // Built once from the activity and reused by every onCreateViewHolder call.
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params are resolved.
        View view = inflater.inflate(R.layout.adapter_constituency_group_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // setData reads getAdapterPosition() rather than position; the two are equal during
        // binding.
        viewHolder.setData();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView follow;
        private ImageView coverImage;
        private CircleImageView profileImage;
        private TextView subConstituencyName;
        private TextView viewProfile;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so a rebind only sets data and listeners.
            initViews();
        }

        public void setData() {
            subConstituencyName.setText(groups.get(getAdapterPosition()).getGroupName());
            Glide.with(activity).load(groups.get(getAdapterPosition()).getCoverImage()).into(profileImage);
            // The label follows the flag (true gives "JOINED", false gives "JOIN"), while the
            // background is the same in both states.
            follow.setText(groups.get(getAdapterPosition()).isIsFollowing() ? "JOINED" : "JOIN");
            follow.setBackgroundResource(R.drawable.round_light_sky_blue_view);

            // Listeners are set again on each bind and read getAdapterPosition() when tapped, so
            // they act on the item the holder shows at that moment.
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position and the current flag are captured at tap time; the reply is
                    // applied to that index and flips from that flag.
                    followUnfollow(groups.get(getAdapterPosition()).getGroupId(), groups.get(getAdapterPosition()).getGroupName(), groups.get(getAdapterPosition()).getStateId(), groups.get(getAdapterPosition()).getStateName(), getAdapterPosition(), groups.get(getAdapterPosition()).isIsFollowing());
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(activity, ViewTimelineActivity.class);
                    intent.putExtra("subconstituencyId", groups.get(getAdapterPosition()).getGroupId());
                    intent.putExtra("subconstituencyName", groups.get(getAdapterPosition()).getGroupName());
                    intent.putExtra("constituencyId", groups.get(getAdapterPosition()).getStateId());
                    intent.putExtra("constituencyName", groups.get(getAdapterPosition()).getStateName());
                    intent.putExtra("isFollowedByMe", groups.get(getAdapterPosition()).isIsFollowing());
                    // True when the group's admin id differs from the stored user id; for example,
                    // admin 5 and user 5 give false.
                    intent.putExtra("isJoinedGroup", !(groups.get(getAdapterPosition()).getAdminId() == LocalConstant.getInstance(activity).getUserId()));
                    activity.startActivity(intent);

                }
            });
        }

        void initViews() {
            coverImage = itemView.findViewById(R.id.cover_image);
            profileImage = itemView.findViewById(R.id.profile_image);
            follow = itemView.findViewById(R.id.follow);
            viewProfile = itemView.findViewById(R.id.view_profile);
            subConstituencyName = itemView.findViewById(R.id.sub_constituency_name);
        }
    }

    /**
     * Shows the progress dialog, sends the request, and lets the callback update both the item and
     * the stored count.
     */
    private void followUnfollow(int groupId, String groupName, int stateId, String stateName, int position, boolean isFollowedByMe) {
        ((ConstituencyGroupActivity) activity).showProgressDialog();
        WebServiceRequests.getInstance().followUnfollwSubConstituency(activity, groupId, groupName, stateId, stateName, new Callback<FollowUnfollowResponse>() {
            @Override
            public void onResponse(Call<FollowUnfollowResponse> call, Response<FollowUnfollowResponse> response) {
                ((ConstituencyGroupActivity) activity).hideProgressDialog();
                // Short-circuit order keeps isResult() from being called on a null body.
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    if (isFollowedByMe) {
                        // Unfollowing lowers the stored count, for example from 4 to 3; following
                        // raises it by one.
                        LocalConstant.getInstance(activity).setFollowGroupCount(LocalConstant.getInstance(activity).getFollowGroupCount() - 1);
                        groups.get(position).setIsFollowing(false);
                    } else {
                        LocalConstant.getInstance(activity).setFollowGroupCount(LocalConstant.getInstance(activity).getFollowGroupCount() + 1);
                        groups.get(position).setIsFollowing(true);
                    }
                    // Rebinding the single row makes setData redraw the label from the updated
                    // flag.
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<FollowUnfollowResponse> call, Throwable t) {
                ((ConstituencyGroupActivity) activity).hideProgressDialog();
            }
        });
    }
}
