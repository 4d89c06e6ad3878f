/*
 * Shows a list of notifications as rows, each with a profile picture, a group name, a message
 * followed by a formatted date, and two buttons whose labels depend on the item's abused and
 * approved flags. onCreateViewHolder inflates a row and the holder looks up its views once.
 * onBindViewHolder then calls setData, which reads the item at the holder's current adapter
 * position and wires the listeners. User actions go to the OnClick listener given to the
 * constructor: row taps open a post, and each button reports the label it shows as the action
 * type.
 */
package com.torletor.troops.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torletor.troops.R;
import com.torletor.troops.models.NotificationData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.AdapterNotificationHolder> {



    FragmentActivity activity;
    List<NotificationData.DataBean> notifications;
    /**
     * Parses the server's timestamps; the constructor sets it to GMT so the parsed instant does
     * not depend on the device's time zone.
     */
    DateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    /**
     * Formats parsed dates for display; no zone is set on it, so it shows them in the device's
     * default time zone.
     */
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Receives the taps handled in setData; the listeners call it without a null check, so it must
     * not be null.
     */
    OnClick clickListener;


    public AdapterNotification(final FragmentActivity activity, List<NotificationData.DataBean> notifications, OnClick clickListener) {

        this.activity = activity;
        this.notifications = notifications;
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();

    }


    @Override
    public void onBindViewHolder(AdapterNotificationHolder holder, int position) {

        // The holder reads its item through getAdapterPosition rather than the position argument,
        // so the same lookup is used at bind time and inside the click listeners at tap time.
        holder.setData();
    }

    @Override
    public AdapterNotificationHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent's layout
        // params still apply to it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_notification, viewGroup, false);
        return new AdapterNotificationHolder(view);
    }

    public class AdapterNotificationHolder extends RecyclerView.ViewHolder {

        CircleImageView profileImage;
        TextView invitationText;
        TextView invitedGroupName;
        Button declineButton;
        Button acceptButton;


        public AdapterNotificationHolder(View itemView) {
            super(itemView);
            findids();
        }

        private void findids() {
            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            invitationText = (TextView) itemView.findViewById(R.id.invitation_text);
            invitedGroupName = (TextView) itemView.findViewById(R.id.invted_group_name);
            declineButton = (Button) itemView.findViewById(R.id.decline_btn);
            acceptButton = (Button) itemView.findViewById(R.id.accept_btn);
        }

        public void setData() {
            // Row taps open a post only when the item carries a non-zero post id; a tap on an item
            // with id 0 does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notifications.get(getAdapterPosition()).getPostId() != 0) {
                        clickListener.openPost(v, getAdapterPosition());
                    }
                }
            });
            // A null image URL skips loading altogether, while an empty one loads the bundled
            // placeholder instead of a URL.
            if (notifications.get(getAdapterPosition()).getProfileImage() != null) {
                RequestBuilder<Drawable> thumbnailRequest = notifications.get(getAdapterPosition()).getProfileImage().equalsIgnoreCase("") ? Glide
                        .with(itemView.getContext())
                        .load(R.drawable.place_holder) :
                        Glide
                                .with(itemView.getContext())
                                .load(notifications.get(getAdapterPosition()).getProfileImage());
                thumbnailRequest.into(profileImage);
            }
            invitedGroupName.setText(notifications.get(getAdapterPosition()).getGroupName());

            // Parse errors and any other exception are caught here, so a bad date leaves the
            // message text unset in this pass but the buttons below are still labelled and wired.
            try {
                // A zero post id uses the group creation date, otherwise the posted date.
                if (notifications.get(getAdapterPosition()).getPostId() == 0) {
                    invitationText.setText(notifications.get(getAdapterPosition()).getMessage() + " " + displayDateFormat.format(utcDateFormat.parse(notifications.get(getAdapterPosition()).getGroupCreatedDate())));
                } else {
                    invitationText.setText(notifications.get(getAdapterPosition()).getMessage() + " " + displayDateFormat.format(utcDateFormat.parse(notifications.get(getAdapterPosition()).getPostedDate())));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Button labels come from the abused and approved flags. A post that is not abused
            // (an invitation, approved or not) gets Decline and Accept.
            if (notifications.get(getAdapterPosition()).isIsabused() && !notifications.get(getAdapterPosition()).isIsApproved()) {
                declineButton.setText("Reject");
                acceptButton.setText("Approve");
            } else if (notifications.get(getAdapterPosition()).isIsabused() && notifications.get(getAdapterPosition()).isIsApproved()) {
                declineButton.setText("Delete");
                acceptButton.setText("Ignore");
            } else {
                declineButton.setText("Decline");
                acceptButton.setText("Accept");
            }
            // Each button's handler dispatches on the label it currently shows, so these strings
            // must match the ones set above exactly; for example an abused, unapproved item shows
            // Reject, and a tap calls onClickDeny(v, position, "Reject", 0).
            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (declineButton.getText().toString().trim().equals("Decline")) {
                        clickListener.onClickDeny(v, getAdapterPosition(), "Decline",0);
                    } else if (declineButton.getText().toString().trim().equals("Delete")) {
                        clickListener.onClickDeny(v, getAdapterPosition(), "Delete",0);
                    } else if (declineButton.getText().toString().trim().equals("Reject")) {
                        clickListener.onClickDeny(v, getAdapterPosition(), "Reject",0);

                    }
                }
            });
            // The accept side mirrors the decline side, but it passes 1 as the last argument where
            // decline passes 0.
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (acceptButton.getText().toString().trim().equals("Accept")) {
                        clickListener.onClickAccept(v, getAdapterPosition(), "Accept",1);
                    } else if (acceptButton.getText().toString().trim().equals("Ignore")) {
                        clickListener.onClickAccept(v, getAdapterPosition(), "Ignore",1);
                    } else if (acceptButton.getText().toString().trim().equals("Approve")) {
                        clickListener.onClickAccept(v, getAdapterPosition(), "Approve",1);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list; position is the adapter position at the moment
     * of the tap, and type is the label of the button that was pressed.
     */
    public interface OnClick {
        void onClickDeny(View view, int position, String type,int id);

        void onClickAccept(View view, int position, String type,int id);
        void openPost(View view, int position);

    }
}
