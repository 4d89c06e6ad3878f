/*
 * Lists users with their first name, profile picture and a Block or Unblock label, and opens a
 * user's profile when the row is tapped. The label comes from each user's blocked flag, and the
 * label then decides what a tap does. Block goes through a confirmation dialog before the block
 * request, while Unblock sends the unblock request straight away. Both requests show a progress
 * dialog on the host activity. On a true result they remove the row from the shared users list and
 * notify the removal, and on a false result they show the server's error details.
 */
package com.torletor.troops.adapter;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.torletor.troops.activities.AllUsersListActivity;
import com.torletor.troops.activities.ContainerActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.BlockUserResponse;
import com.torletor.troops.webservices.entityResponse.FollowUnfollowUSerResponse;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterFollowPeople extends RecyclerView.Adapter<AdapterFollowPeople.FollowPeopleHolder> {
    /**
     * Used as the Glide context, the dialog owner and the intent source. It is cast to
     * AllUsersListActivity for block and unblock, and to ContainerActivity for follow, so the host
     * must be the type each path uses or the cast throws.
     */
    FragmentActivity activity;
    /**
     * Held by reference, so removals after a block or unblock change the caller's list too and
     * shift the positions of every later row.
     */
    List<GetAllUsersListResponse.DataBean> users;
    /**
     * Replaced by a fresh builder each time a block is about to be confirmed.
     */
    AlertDialog.Builder dialogBuilder;
    AllUsersListActivity allUsersActivity;
    boolean isFollowMode;

    public AdapterFollowPeople(FragmentActivity activity, List<GetAllUsersListResponse.DataBean> users, AllUsersListActivity allUsersActivity, boolean isFollowMode) {
        this.activity = activity;
        this.users = users;
        this.allUsersActivity = allUsersActivity;
        this.isFollowMode = isFollowMode;
    }

    @Override
    public FollowPeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_constituency_group_item, parent, false);
        return new FollowPeopleHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(FollowPeopleHolder holder, int position) {
        holder.bind();
    }

    public class FollowPeopleHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private CircleImageView profileImage;
        private TextView viewProfile;
        private TextView subConstituencyName;
        private TextView follow;

        public FollowPeopleHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            viewProfile = (TextView) itemView.findViewById(R.id.view_profile);
            subConstituencyName = (TextView) itemView.findViewById(R.id.sub_constituency_name);
            follow = (TextView) itemView.findViewById(R.id.follow);
        }

        void bind() {
            // Reads the row through getAdapterPosition rather than the position argument given to
            // onBindViewHolder.
            subConstituencyName.setText(users.get(getAdapterPosition()).getFirstName());
            Glide
                    .with(activity)
                    .load(users.get(getAdapterPosition()).getUserImage())
                    .into(profileImage);

            // A user already blocked by the current user gets Unblock and anyone else gets Block.
            // Both the click handler and the enabled state below key off this text.
            if (users.get(getAdapterPosition()).isBlockedByMe()) {
                follow.setText("Unblock");
            } else {
                follow.setText("Block");
            }


            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action is chosen from the label, not the data bean, so the two must
                    // agree. Blocking asks for confirmation first, while unblocking runs at once.
                    // A row being removed has no position and takes no tap.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (follow.getText().toString().equalsIgnoreCase("Block")) {
                        AdapterFollowPeople.this.blockAlertDialog(users.get(getAdapterPosition()).getFirstName(), getAdapterPosition(),
                                users.get(getAdapterPosition()).getUserId());
                    } else if (follow.getText().toString().equalsIgnoreCase("Unblock")) {
                        unBlockUser(getAdapterPosition(), users.get(getAdapterPosition()).getUserId());
                    }
                }
            });

            // Disabling the row for blocked users stops its click listener below from opening
            // their profile. The label is a separate view and stays tappable.
            if (follow.getText().toString().equalsIgnoreCase("Block")) {
                itemView.setEnabled(true);
            } else if (follow.getText().toString().equalsIgnoreCase("Unblock")) {
                itemView.setEnabled(false);
            }


            // Opens ContainerActivity with the friend profile key and the tapped user's id as
            // profileId.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(activity, ContainerActivity.class);
                    intent.putExtra("Key", LocalConstant.getInstance(activity).FriendProfile);
                    intent.putExtra("profileId", users.get(getAdapterPosition()).getUserId());
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Sends the follow or unfollow request for userId. isFollow is not sent and only says how to
     * flip the local flag: true means the user was followed and becomes unfollowed, false the
     * reverse. Only the row at adapterPosition is redrawn.
     */
    private void followUnfollowPeople(int userId, boolean isFollow, int adapterPosition) {
        ((ContainerActivity) activity).showProgressDialog();
        WebServiceRequests.getInstance().followUnfollowUsers(activity, userId, new Callback<FollowUnfollowUSerResponse>() {
            @Override
            public void onResponse(Call<FollowUnfollowUSerResponse> call, Response<FollowUnfollowUSerResponse> response) {
                ((ContainerActivity) activity).hideProgressDialog();
                // With no body or an unsuccessful status, the following flag stays as it was and
                // only the progress dialog closes.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (isFollow) {
                            users.get(adapterPosition).setIsFollowing(false);
                        } else {
                            users.get(adapterPosition).setIsFollowing(true);
                        }
                        notifyItemChanged(adapterPosition);
                    }
                }
            }

            // A network failure only closes the progress dialog. Nothing is shown to the user and
            // no row changes.
            @Override
            public void onFailure(Call<FollowUnfollowUSerResponse> call, Throwable t) {
                ((ContainerActivity) activity).hideProgressDialog();
            }
        });
    }


    /**
     * Asks the user to confirm blocking the named user. position and userId are captured when the
     * dialog is built and are passed unchanged to blockUser on Yes.
     */
    private void blockAlertDialog(String name, int position, int userId) {
        dialogBuilder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog);
        dialogBuilder.setMessage("Do you really want to block " + name + " ?");
        dialogBuilder.setTitle("Block");
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                blockUser(position, userId);

            }
        });

        dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss it. Only Yes or NO closes it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();

    }

    /**
     * Blocks userId on the server. When the body's result flag is true the user is dropped from
     * the list. With a false flag, the server's error details appear in an error dialog.
     */
    private void blockUser(int position, int userId) {
        ((AllUsersListActivity) activity).showProgressDialog();
        WebServiceRequests.getInstance().blockUser(activity, userId, new Callback<BlockUserResponse>() {
            @Override
            public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
                ((AllUsersListActivity) activity).hideProgressDialog();
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            // The list shrinks before notifyItemRemoved, so getItemCount already
                            // matches the smaller list when the RecyclerView asks for it.
                            users.remove(position);
                            notifyItemRemoved(position);
                        } else {
                            LocalConstant.getInstance(activity).errorDialog(activity, response.body().getErrorDetail().getErrorDetails());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponse> call, Throwable t) {
                ((AllUsersListActivity) activity).hideProgressDialog();


            }
        });

    }

    /**
     * Mirrors blockUser with the unblock endpoint. A successful unblock likewise removes the row
     * rather than switching its label back to Block.
     */
    private void unBlockUser(int position, int userId) {
        ((AllUsersListActivity) activity).showProgressDialog();
        WebServiceRequests.getInstance().unBlockUser(activity, userId, new Callback<BlockUserResponse>() {
            @Override
            public void onResponse(Call<BlockUserResponse> call, Response<BlockUserResponse> response) {
                ((AllUsersListActivity) activity).hideProgressDialog();
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().isResult()) {
                            users.remove(position);
                            notifyItemRemoved(position);
                        } else {
                            LocalConstant.getInstance(activity).errorDialog(activity, response.body().getErrorDetail().getErrorDetails());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponse> call, Throwable t) {
                ((AllUsersListActivity) activity).hideProgressDialog();

            }
        });

    }
}
