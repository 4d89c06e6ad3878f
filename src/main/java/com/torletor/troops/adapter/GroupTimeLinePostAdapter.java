/*
 * Renders a group timeline of posts as RecyclerView rows: author, date, heading, an image or video
 * area, like totals and a preview of the first comment. Each row binds from the shared posts list
 * by adapter position. Its listeners send a comment, toggle a like, or open the post detail screen
 * with the post serialized as JSON. Like and comment replies change the post object in place and
 * call notifyItemChanged, which runs setActionData again for that row. Commenting casts the
 * activity to ViewTimelineActivity for the progress dialog, so the adapter must be hosted there.
 */
package com.torletor.troops.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.activities.PostDescriptionActivity;
import com.torletor.troops.activities.ViewTimelineActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAddComentResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.torletor.troops.webservices.entityResponse.GetLikeUnlikeResponse;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupTimeLinePostAdapter extends RecyclerView.Adapter<GroupTimeLinePostAdapter.ViewHolder> {
    FragmentActivity activity;
    List<GetAllPostResponse.DataBean> posts;
    LayoutInflater inflater;
    /**
     * Reassigned to a new copy on each successful comment, so afterwards it is the same list
     * object as the latest commented post's comment list.
     */
    List<GetAllPostResponse.DataBean.LstCommentBean> comments=new ArrayList<>();

    public GroupTimeLinePostAdapter(FragmentActivity activity, List<GetAllPostResponse.DataBean> posts) {
        this.posts = posts;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.home_screen_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // setActionData reads getAdapterPosition(), which equals position while the row is being
        // bound.
        viewHolder.setActionData();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout addCommentLayout;
        private TextView commentCount;
        private ImageView commentImg;
        private LinearLayout commentLikeView;
        private TextView commnetedUserName;
        private ImageView emojiImageView;
        private EmojiEditText emojiconEditView;
        private EmojiTextView emojiconTextView;
        private RelativeLayout image_view_layout;
        private CheckBox likeComment;
        private TextView likeCount;
        private ImageView likeImg;
        private CircleImageView likedUserImage;
        private RelativeLayout medialLayout;
        private TextView otherLikeCount;
        private ImageView playVideo;
        private CircleImageView profileImage;
        private ProgressBar progressBar;
        private ImageView send_comment;
        private ImageView showImage;
        private TextView timeTview;
        private CircleImageView userImg;
        private TextView userName;
        private TextView userTextHeading;
        private RelativeLayout videoViewLayout;
        private TextView viewAllComments;
        private TextView votePersuasion;
        private RelativeLayout yeslayout;
        private RelativeLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        /**
         * Every view is found once per holder; later binds only change content, visibility and
         * listeners.
         */
        private void initView() {
            commnetedUserName = itemView.findViewById(R.id.commneted_user_name);
            send_comment = itemView.findViewById(R.id.send_comment);
            rootView = itemView.findViewById(R.id.rootView);
            userImg = itemView.findViewById(R.id.user_img);
            userName = itemView.findViewById(R.id.user_name);
            timeTview = itemView.findViewById(R.id.time_tview);
            userTextHeading = itemView.findViewById(R.id.user_text_heading);
            medialLayout = itemView.findViewById(R.id.medial_layout);
            image_view_layout = itemView.findViewById(R.id.image_view_layout);
            videoViewLayout = itemView.findViewById(R.id.video_view_layout);
            playVideo = itemView.findViewById(R.id.play_video);
            showImage = itemView.findViewById(R.id.show_image);
            commentLikeView = itemView.findViewById(R.id.comment_like_view);
            likeImg = itemView.findViewById(R.id.like_img);
            likeCount = itemView.findViewById(R.id.like_count);
            likedUserImage = itemView.findViewById(R.id.liked_user_image);
            otherLikeCount = itemView.findViewById(R.id.other_like_count);
            commentImg = itemView.findViewById(R.id.comment_img);
            commentCount = itemView.findViewById(R.id.comment_count);
            addCommentLayout = itemView.findViewById(R.id.add_comment_layout);
            emojiconTextView = itemView.findViewById(R.id.emojicon_text_view);
            emojiconEditView = itemView.findViewById(R.id.emojicon_edit_view);
            emojiImageView = itemView.findViewById(R.id.emojiImageView);
            yeslayout = itemView.findViewById(R.id.yeslayout);
            profileImage = itemView.findViewById(R.id.profile_image);
            likeComment = itemView.findViewById(R.id.like_comment);
            votePersuasion = itemView.findViewById(R.id.vote_persuasion);
            viewAllComments = itemView.findViewById(R.id.view_all_comments);
            progressBar=itemView.findViewById(R.id.progressBar);
        }


        /**
         * An empty person image URL loads the bundled placeholder; both branches end in the same
         * into(userImg) call.
         */
        public void setActionData() {
            (posts.get(getAdapterPosition()).getPersonImage().equalsIgnoreCase("") ? Glide.with(activity).load(R.drawable.place_holder) : Glide.with(activity).load(posts.get(getAdapterPosition()).getPersonImage())).into(userImg);
            userName.setText(posts.get(getAdapterPosition()).getPersonName());
            timeTview.setText(posts.get(getAdapterPosition()).getPost_CreatedDate());
            userTextHeading.setText(posts.get(getAdapterPosition()).getHeading());

            // The image and video layouts each appear only while the other is GONE, so their order
            // matters. A post without a video shows its image. With both URLs set on a holder
            // whose video is hidden, the image wins and the video stays hidden. With the video
            // already visible, the video wins.
            if (posts.get(getAdapterPosition()).getImageURL().equalsIgnoreCase("")) {
                image_view_layout.setVisibility(View.GONE);
            } else {
                if (videoViewLayout.getVisibility() == View.GONE || posts.get(getAdapterPosition()).getVideoURL().equalsIgnoreCase("")) {
                    image_view_layout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(posts.get(getAdapterPosition()).getImageURL()).into(showImage);

                }
            }
            if (posts.get(getAdapterPosition()).getVideoURL().equalsIgnoreCase("")) {
                videoViewLayout.setVisibility(View.GONE);
            } else {
                if (image_view_layout.getVisibility() == View.GONE) {
                    videoViewLayout.setVisibility(View.VISIBLE);
                }
            }
            // Concatenating with "" passes a String, because setText(int) would treat the count as
            // a resource id.
            likeCount.setText("" + posts.get(getAdapterPosition()).getLikeCount());
            if (posts.get(getAdapterPosition()).isIsLikeByMe()) {
                // A recycled view may have hidden this label for an unliked post
                otherLikeCount.setVisibility(View.VISIBLE);
                // For example, 5 likes including mine gives "You and 4 other liked"; a count of 1
                // gives "You liked".
                if (posts.get(getAdapterPosition()).getLikeCount() >= 2) {
                    int otherCount = posts.get(getAdapterPosition()).getLikeCount() - 1;
                    otherLikeCount.setText("You and " + otherCount + " other liked");
                } else {
                    otherLikeCount.setText("You liked");
                }

            } else {
                otherLikeCount.setVisibility(View.GONE);
            }
            // The label follows the list size: 1 gives "1 comment", 3 gives "3 comments", and 0
            // falls to the last branch and gives "0 comment".
            if (posts.get(getAdapterPosition()).getLstComment().size() == 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + " comment");
            } else if (posts.get(getAdapterPosition()).getLstComment().size() > 1) {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + " comments");
            } else {
                commentCount.setText(posts.get(getAdapterPosition()).getLstComment().size() + " comment");
            }
            // Only the first comment is previewed, and its creator image falls back to the
            // placeholder when null or empty.
            if (posts.get(getAdapterPosition()).getLstComment().size() >= 1) {
                yeslayout.setVisibility(View.VISIBLE);
                emojiconTextView.setText(posts.get(getAdapterPosition()).getLstComment().get(0).getComment());
                commnetedUserName.setText("" + posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_Name());

                (posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL() == null || posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL().equalsIgnoreCase("") ? Glide.with(activity).load(R.drawable.place_holder) : Glide.with(activity).load(posts.get(getAdapterPosition()).getLstComment().get(0).getComment_Creator_ImageURL())).into(profileImage);
            } else {
                yeslayout.setVisibility(View.GONE);
            }

            // "View all" appears only with more than two comments; for example, 3 shows it and 2
            // keeps it hidden.
            if (posts.get(getAdapterPosition()).getLstComment().size() > 2) {
                viewAllComments.setVisibility(View.VISIBLE);
            } else {
                viewAllComments.setVisibility(View.GONE);
            }

            // Each listener reads the holder's current position when tapped, not the position at
            // bind time.
            send_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only non-empty text is sent, with a comment id of 0 and the position
                    // captured at tap time.
                    if (!emojiconEditView.getText().toString().equalsIgnoreCase("")) {
                        addEditComment(posts.get(getAdapterPosition()).getPostId(), emojiconEditView.getText().toString(), 0, getAdapterPosition());
                    }
                }
            });
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current like flag and count are captured at tap time, and the reply
                    // flips the post from these values.
                    likeUnlikeAPI(posts.get(getAdapterPosition()).getPostId(), posts.get(getAdapterPosition()).getSubConst_Id(), posts.get(getAdapterPosition()).isIsLikeByMe(), posts.get(getAdapterPosition()).getLikeCount(), getAdapterPosition());
                }
            });

            // The whole post travels as a Gson JSON string, with the sub-constituency name as a
            // separate extra.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(activity, PostDescriptionActivity.class);
                    intent.putExtra("postDetails", new Gson().toJson(posts.get(getAdapterPosition())));
                    intent.putExtra("SubConstName", posts.get(getAdapterPosition()).getSubConst_Name());
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Sends the like request with five empty string arguments and no progress dialog. On success
     * it flips the flag and moves the captured count by one; for example, 7 liked becomes 6
     * unliked, and 7 unliked becomes 8 liked.
     */
    private void likeUnlikeAPI(int postId, int subId, boolean isLikeByMe, int likeCount, int adapterPosition) {
        WebServiceRequests.getInstance().likeUnlike(activity, postId, subId, "", "", "", "", "", new Callback<GetLikeUnlikeResponse>() {
            @Override
            public void onResponse(Call<GetLikeUnlikeResponse> call, Response<GetLikeUnlikeResponse> response) {
                // isSuccessful and the null check come before isResult(), so a missing body ends
                // the callback without touching the post.
                if (response.isSuccessful() && response.body() != null && response.body().isResult()) {
                    if (isLikeByMe) {
                        posts.get(adapterPosition).setIsLikeByMe(false);
                        posts.get(adapterPosition).setLikeCount(likeCount - 1);
                    } else {
                        posts.get(adapterPosition).setIsLikeByMe(true);
                        posts.get(adapterPosition).setLikeCount(likeCount + 1);
                    }
                    // Rebinding this row redraws the count and the "You liked" label from the
                    // updated post.
                    notifyItemChanged(adapterPosition);
                }
            }

            // A failed call changes nothing, so the row keeps its earlier like state.
            @Override
            public void onFailure(Call<GetLikeUnlikeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the progress dialog, sends the comment, and on success appends a locally built comment
     * to the post so the row updates without reloading the timeline.
     */
    private void addEditComment(int postId, String comment, int commentId, int adapterPosition) {
        ((ViewTimelineActivity) activity).showProgressDialog();
        WebServiceRequests.getInstance().addComment(activity, postId, comment, commentId, new Callback<GetAddComentResponse>() {
            @Override
            public void onResponse(Call<GetAddComentResponse> call, Response<GetAddComentResponse> response) {
                ((ViewTimelineActivity) activity).hideProgressDialog();
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    // A fresh copy of this post's comments, so posts commented on earlier keep
                    // their own comments
                    comments = new ArrayList<>(posts.get(adapterPosition).getLstComment());
                    // The new comment takes its id from the server reply and its creator image and
                    // name from the locally stored user profile.
                    GetAllPostResponse.DataBean.LstCommentBean addedCommentBean=new GetAllPostResponse.DataBean.LstCommentBean();
                    addedCommentBean.setComment(comment);
                    addedCommentBean.setCommentId(response.body().getData().getCommentId());
                    addedCommentBean.setComment_Creator_ImageURL(LocalConstant.getInstance(activity).getUserImage());
                    addedCommentBean.setComment_Creator_Name(LocalConstant.getInstance(activity).getFirstName());
                    comments.add(addedCommentBean);
                    // The post's list gets the copy, its earlier comments followed by the new one;
                    // the count grows by one and the first comment stays the preview.
                    posts.get(adapterPosition).setLstComment(comments);
                    // Rebinding makes setActionData recount the comments and re-evaluate the "View
                    // all" link with the longer list.
                    notifyItemChanged(adapterPosition);
                }
            }

            // On failure the dialog closes and the post's comments stay as they were.
            @Override
            public void onFailure(Call<GetAddComentResponse> call, Throwable t) {
                ((ViewTimelineActivity) activity).hideProgressDialog();
            }
        });
    }

}
