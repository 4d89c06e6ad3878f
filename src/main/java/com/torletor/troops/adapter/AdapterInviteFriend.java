/*
 * Lists users to invite, each with a name, a profile picture and a checkbox. Which users are
 * checked comes from selectedUserIds, which is read on every bind. Taps are only reported through
 * InviteFriendCallback with the user's id and position. The adapter never changes selectedUserIds
 * itself, so the callback owner must keep it current for recycled rows to show the right state.
 */
package com.torletor.troops.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterInviteFriend extends RecyclerView.Adapter<AdapterInviteFriend.ViewHolder> {

    FragmentActivity activity;
    List<GetAllUsersListResponse.DataBean> users;
    InviteFriendCallback callback;
    /**
     * Ids of the checked users, owned by the caller. It is only queried here, never changed.
     */
    ArrayList<Integer> selectedUserIds;
    /**
     * Created once from the activity and reused for every row.
     */
    LayoutInflater inflater;


    public AdapterInviteFriend(FragmentActivity activity, List<GetAllUsersListResponse.DataBean> users, ArrayList<Integer> selectedUserIds, InviteFriendCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.users = users;
        this.selectedUserIds = selectedUserIds;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_invite_friend, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private CircleImageView profileImage;
        private TextView friendName;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            initView();
        }

        /**
         * Fills the row for the user at the holder's current adapter position.
         */
        public void setData() {

            friendName.setText(users.get(getAdapterPosition()).getFirstName());
            // A null image URL falls back to the temp_profile drawable.
            if (users.get(getAdapterPosition()).getUserImage() != null) {
                Glide
                        .with(activity)
                        .load(users.get(getAdapterPosition()).getUserImage())
                        .into(profileImage);
            } else {
                Glide
                        .with(activity)
                        .load(R.drawable.temp_profile)
                        .into(profileImage);
            }

            // The checkbox and text colour are reset on every bind from the id list, because a
            // recycled row may still carry another user's state. A selected user gets white text,
            // anyone else black.
            if (selectedUserIds.contains(users.get(getAdapterPosition()).getUserId())) {
                checkBox.setChecked(true);
                friendName.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                checkBox.setChecked(false);
                friendName.setTextColor(activity.getResources().getColor(R.color.black));
            }


            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click has already toggled the box, so checked here means the user was
                    // just selected and unchecked means just removed.
                    if (checkBox.isChecked()) {
                        friendName.setTextColor(activity.getResources().getColor(R.color.white));
                        callback.onSelect(users.get(getAdapterPosition()).getUserId(), getAdapterPosition());

                    } else {
                        friendName.setTextColor(activity.getResources().getColor(R.color.black));
                        callback.onRemoved(users.get(getAdapterPosition()).getUserId(), getAdapterPosition());
                    }
                }
            });


        }

        void initView() {
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            friendName = (TextView) itemView.findViewById(R.id.friend_name);
        }
    }

    /**
     * Implemented by the screen that owns the selection. Each method gets the user's id and the
     * row's current adapter position.
     */
    public interface InviteFriendCallback {
        public void onSelect(int userId, int adapterPosition);

        public void onRemoved(int userId, int adapterPosition);

    }
}
