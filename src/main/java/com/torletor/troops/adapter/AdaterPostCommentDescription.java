/*
 * Shows the comments on a post, one row per entry in the supplied list, with the commenter's name,
 * picture, comment text and a relative time. A long press on a row written by the current user
 * opens a confirmation dialog. Confirming sends a delete request to the server. Only when the
 * server reports success is the matching entry removed from the list and the removal announced to
 * the RecyclerView. The holder reads its entry through getAdapterPosition, while the delete path
 * finds it again by comment id.
 */
package com.torletor.troops.adapter;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torletor.troops.R;
import com.torletor.troops.utill.DateUtils;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.DeleteCommentResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdaterPostCommentDescription extends RecyclerView.Adapter<AdaterPostCommentDescription.ViewHolder> {

    FragmentActivity activity;
    List<GetAllPostResponse.DataBean.LstCommentBean> commentList;
    String postId;

    /**
     * Parses comment timestamps; the constructor sets it to GMT so the parsed instant does not
     * depend on the device's time zone.
     */
    DateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public AdaterPostCommentDescription(FragmentActivity activity, List<GetAllPostResponse.DataBean.LstCommentBean> commentList, String postId) {

        this.commentList=commentList;
        this.activity=activity;
        this.postId=postId;
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Keeps the RecyclerView default of NO_ID, so rows carry no stable ids.
        return super.getItemId(position);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.setActionData();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {

        return new ViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.comment_layout,parentViewGroup,false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView commnetedUserName;
        private TextView votePersuasion;
        private TextView timeTview;
        private TextView viewAllComments;
        private CheckBox likeComment;
        private RelativeLayout yeslayout;
        private CircleImageView profileImage;
        private EmojiTextView emojiconTextView;
        private LinearLayout seperatorView;

        public ViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            timeTview = (TextView) itemView.findViewById(R.id.time_tview);
            yeslayout = (RelativeLayout) itemView.findViewById(R.id.yeslayout);

            profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
            emojiconTextView = (EmojiTextView) itemView.findViewById(R.id.emojicon_text_view);

            seperatorView = (LinearLayout)itemView.findViewById(R.id.seperator_view);
            likeComment = (CheckBox) itemView.findViewById(R.id.like_comment);
            votePersuasion = (TextView) itemView.findViewById(R.id.vote_persuasion);
            viewAllComments = (TextView) itemView.findViewById(R.id.view_all_comments);
            commnetedUserName= (TextView) itemView.findViewById(R.id.commneted_user_name);
        }

        public void setActionData() {

                // Made visible on every bind; this layout is also the view that gets the
                // long-press listener below.
                yeslayout.setVisibility(View.VISIBLE);

            emojiconTextView.setText(commentList.get(getAdapterPosition()).getComment());
            Glide.with(activity).load(R.drawable.place_holder).into(profileImage);

            emojiconTextView.setText(commentList.get(getAdapterPosition()).getComment());
            commnetedUserName.setText(""+commentList.get(getAdapterPosition()).getComment_Creator_Name());

            RequestBuilder<Drawable> drawableRequestBuilder;

            // A null or empty creator image URL falls back to the placeholder drawable.
            if(commentList.get(getAdapterPosition()).getComment_Creator_ImageURL() != null &&!commentList.get(getAdapterPosition()).getComment_Creator_ImageURL().equalsIgnoreCase("")) {
                drawableRequestBuilder= Glide.with(activity).load(commentList.get(getAdapterPosition()).getComment_Creator_ImageURL());

            }else
                drawableRequestBuilder= Glide.with(activity).load(R.drawable.place_holder);
            drawableRequestBuilder.into(profileImage);

            try {
                // The comment date is parsed to epoch milliseconds and turned into relative text;
                // a parse failure is caught and setText is skipped, so the time text keeps
                // whatever it held before.
                timeTview.setText(getTimeDifference(dateFormat.parse(commentList.get(getAdapterPosition()).getCommentDate()).getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only comments whose creator id equals the current user's id from LocalConstant
            // react. Returning true consumes the long press, while false leaves it unconsumed.
            yeslayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (commentList.get(getAdapterPosition()).getComment_CreatorId() == LocalConstant.getInstance(activity).getUserId()) {
                        deleteCommentDialog(commentList.get(getAdapterPosition()).getCommentId(), getAdapterPosition());
                        return  true;
                    }
                    return false;
                }
            });
        }


    /**
     * Compares the current time with the comment time through DateUtils.printDifference; any
     * exception, IndexOutOfBoundsException included, yields an empty string so binding still
     * completes.
     */
    private String getTimeDifference(long commentTimestamp) {
        DateUtils dateUtils = new DateUtils();
        try {
            return dateUtils.printDifference(new Timestamp(System.currentTimeMillis()) ,new Timestamp(commentTimestamp),commentTimestamp);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}

    /**
     * The position is fixed when the dialog opens; deleteComment finds the row by the comment id.
     */
    private void deleteCommentDialog(int commentId, int position) {
        AlertDialog.Builder alert=new AlertDialog.Builder(activity);
        alert.setMessage("Delete Comment?");

        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteComment(commentId,position);
            }
        });
        // Cancel has an empty handler, so it only closes the dialog and no request is sent.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }
    private void deleteComment(int commentId, int position) {
        // The request completes asynchronously, and onResponse or onFailure runs later, when the
        // list may already have changed.
        WebServiceRequests.getInstance().deleteComment(activity, commentId, new Callback<DeleteCommentResponse>() {

            @Override
            public void onResponse(Call<DeleteCommentResponse> call, Response<DeleteCommentResponse> response) {
                // A null body, an unsuccessful HTTP status, or a failure reported to onFailure all
                // end silently with the list untouched.
                if (response.body() != null) {

                    if (response.isSuccessful()) {
                        if (response.body().isResult() == true) {
                            // The row is removed locally only after the server reports success,
                            // found by the comment id, as rows may have moved since the long press.
                            for (int i = 0; i < commentList.size(); i++) {
                                // The loop stops at the first match, so only one entry is removed
                                // even if ids repeat.
                                if (commentList.get(i).getCommentId() == commentId) {
                                    commentList.remove(i);
                                    // Announcing the removal at the same index keeps
                                    // RecyclerView's count in step with the list; removing without
                                    // notifying would leave it with a stale count.
                                    notifyItemRemoved(i);
                                    break;
                                }
                            }

                        } else {

                            // A result of false shows the server's error details in a dialog and
                            // keeps the row.
                            LocalConstant.getInstance(activity).errorDialog(activity, response.body().getErrorDetail().getErrorDetails());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteCommentResponse> call, Throwable t) {

            }
        });


    }

}
