/*
 * Shows a group's followers as a list of cards, each with a first name, a profile photo and an
 * action label. onCreateViewHolder inflates one card per holder, and onBindViewHolder has the
 * holder read its own row from the shared followers list through getAdapterPosition. Tapping a
 * card opens the timeline screen for that follower's user id. Tapping a REMOVE label asks for
 * confirmation, then passes the user id and position to the callback, which does the removal. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.torletor.troops.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.webservices.entityResponse.GetGroupDetailResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterBasicDetails extends RecyclerView.Adapter<AdapterBasicDetails.ViewHolder> {

    /**
     * hideActions is read on every bind to decide whether the action label appears at all; nothing
     * reassigns these flags after construction.
     */
    boolean hideActions, selectable;
    AdapterBasicDetailCallback callback;
    FragmentActivity activity;
    List<GetGroupDetailResponse.DataBean.FollowersDetailsBean> followers;
    LayoutInflater inflater;

    public AdapterBasicDetails(FragmentActivity activity, boolean selectable, boolean hideActions, List<GetGroupDetailResponse.DataBean.FollowersDetailsBean> followers, AdapterBasicDetailCallback callback) {
        this.selectable = selectable;
        this.hideActions = hideActions;
        this.activity = activity;
        this.followers = followers;
        this.callback = callback;
        // Built once from the activity and reused by every onCreateViewHolder call.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterBasicDetails.ViewHolder holder, int position) {
        // The position argument is not used; setData looks up its row again through
        // getAdapterPosition.
        holder.setData();
    }

    @NonNull
    @Override
    public AdapterBasicDetails.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is
        // passed only so its layout params apply.
        View view = inflater.inflate(R.layout.adapter_constituency_group_item, parent, false);
        return new AdapterBasicDetails.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView subConstituencyName, viewProfile, follow;
        private CircleImageView profileImage;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        /**
         * Only YES has a handler, so closing the dialog any other way removes nothing.
         */
        public void  showRemoveDialog()
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Remove Member");
            builder.setMessage("Are you sure you want to remove ?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The position is read when YES is pressed rather than when the dialog opened.
                    // The callback gets both the user id and that position so it can drop the row
                    // and notify the adapter.
                    callback.onRemove(followers.get(getAdapterPosition()).getUserId(), getAdapterPosition());
                    dialog.dismiss();
                }
            });

            builder.show();
        }

        public void setData() {
            // A new listener is set on every bind and replaces the one left from the row this
            // recycled holder showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, ViewTimelineActivity.class);
                    intent.putExtra("profileId",followers.get(getAdapterPosition()).getUserId());
                    activity.startActivity(intent);
                }
            });
            subConstituencyName.setText(followers.get(getAdapterPosition()).getFirstName());
            (followers.get(getAdapterPosition()).getUserImage() != null ? Glide.with(activity).load(followers.get(getAdapterPosition()).getUserImage()) : Glide.with(activity).load(R.drawable.temp_profile)).into(profileImage);
            if (hideActions) {
                follow.setVisibility(View.GONE);
            } else {
                follow.setVisibility(View.VISIBLE);
                // Admins are labelled ADMIN and everyone else REMOVE, and the click handler below
                // reads this text back to decide what to do.
                follow.setText(followers.get(getAdapterPosition()).isIsAdmin() ? "ADMIN" : "REMOVE");
                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An ADMIN label ignores taps, and only a REMOVE label opens the dialog,
                        // so admins cannot be removed from this list.
                        if (!follow.getText().toString().equalsIgnoreCase("ADMIN")) {
                            if (follow.getText().toString().equalsIgnoreCase("REMOVE")) {
                                showRemoveDialog();
                            }
                        }
                    }
                });
            }
        }

        void initViews() {
            coverImage = itemView.findViewById(R.id.cover_image);
            profileImage = itemView.findViewById(R.id.profile_image);
            viewProfile = itemView.findViewById(R.id.view_profile);
            subConstituencyName = itemView.findViewById(R.id.sub_constituency_name);
            follow = itemView.findViewById(R.id.follow);
        }
    }

    /**
     * Callbacks for actions on a member item
     */
    public interface AdapterBasicDetailCallback {
        void onSelect(int userId, int pos);

        /**
         * Called only from the YES button of the remove dialog, with the follower's user id and
         * the adapter position at that moment.
         */
        void onRemove(int userId, int position);
    }
}
