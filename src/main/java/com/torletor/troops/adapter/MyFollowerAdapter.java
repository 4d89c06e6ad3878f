/*
 * Shows a list of users as rows with a name, a Glide-loaded picture and a follow button whose look
 * depends on whether the user is blocked, followed or not followed. The adapter holds the caller's
 * list and callback. onCreateViewHolder inflates a shared row layout, and onBindViewHolder has
 * each ViewHolder read its own row from that list. Taps on the button or the row go back through
 * OnFollowUnFollow with the row's position, so the caller decides what follow or open means.
 */
package com.torletor.troops.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.troops.R;
import com.torletor.troops.webservices.entityResponse.GetAllUsersListResponse;

import java.util.List;

public class MyFollowerAdapter extends RecyclerView.Adapter<MyFollowerAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, so the rows shown follow whatever the caller puts in this
     * list once the adapter is notified.
     */
    List<GetAllUsersListResponse.DataBean> items;
    LayoutInflater inflater;
    OnFollowUnFollow listener;

    /**
     * The inflater is built from the activity once and reused for every row.
     */
    public MyFollowerAdapter(FragmentActivity context, List<GetAllUsersListResponse.DataBean> items, OnFollowUnFollow listener) {
        this.listener = listener;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder finds its row through getAdapterPosition, which during binding matches the
        // position passed here.
        holder.setData();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_constituency_group_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Receives the tapped view and the adapter position at tap time; the implementer looks the
     * user up in its own reference to the list.
     */
    public interface OnFollowUnFollow {
        void OnFollow(View view, int position);

        void OnItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView profileImage;
        private TextView follow;
        private TextView viewProfile;
        private TextView subConstituencyName;
        private RelativeLayout blockedRview;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        /**
         * Every bind sets the enabled state, text and banner visibility because row views are
         * recycled and would otherwise keep another user's state.
         */
        public void setData() {
            subConstituencyName.setText(items.get(getAdapterPosition()).getFirstName());
            Glide.with(context).load(items.get(getAdapterPosition()).getUserImage()).into(profileImage);
            // Blocked is checked before following: a blocked user shows BLOCKED with the row and
            // button disabled, so neither click listener below fires for that row.
            if (items.get(getAdapterPosition()).isBlockedByMe()) {
                itemView.setEnabled(false);
                follow.setEnabled(false);
                follow.setText("BLOCKED");
                blockedRview.setVisibility(View.VISIBLE);
            } else {
                blockedRview.setVisibility(View.GONE);
                if (items.get(getAdapterPosition()).isIsFollowing()) {
                    itemView.setEnabled(true);
                    follow.setEnabled(true);
                    follow.setText("FOLLOWING");
                    follow.setTextColor(context.getResources().getColor(R.color.white));
                    follow.setBackgroundResource(R.drawable.btn_round_view_login);
                } else {
                    itemView.setEnabled(true);
                    follow.setEnabled(true);
                    follow.setText("FOLLOW");
                    follow.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    follow.setBackgroundResource(R.drawable.border_round_sky_blue);
                }
            }
            // Listeners read getAdapterPosition when tapped, not when bound, so the reported index
            // matches the row's current place in the list.
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnFollow(view, getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnItemClick(view, getAdapterPosition());
                }
            });
        }

        /**
         * Looks up child views once per holder, so setData can run on every rebind without
         * repeated findViewById calls.
         */
        void bindViews() {
            profileImage = itemView.findViewById(R.id.profile_image);
            follow = itemView.findViewById(R.id.follow);
            viewProfile = itemView.findViewById(R.id.view_profile);
            subConstituencyName = itemView.findViewById(R.id.sub_constituency_name);
            blockedRview = itemView.findViewById(R.id.blocked_rview);
        }
    }
}
