package com.torletor.troops.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.adapter.AdaterPostCommentDescription;
import com.torletor.troops.streamVideo.VideoPlayerActivity;
import com.torletor.troops.utill.DateUtils;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAddComentResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.torletor.troops.webservices.entityResponse.GetLikeUnlikeResponse;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiTextView;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one post, given as JSON in "postDetails", with its image or video, likes and comments.
 * Likes and new comments change postData, which goes back to the caller with the position that
 * came in, as CommentLikeActivity does.
 */
public class PostDescriptionActivity extends BaseSkeletonActivity {

    GetAllPostResponse.DataBean postData;
    int adapterPosition;
    AdaterPostCommentDescription commentAdapter;
    DateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private CoordinatorLayout rootView;
    private Toolbar toolbar;
    private TextView titleName;
    private CircleImageView userImg;
    private EmojiTextView userName;
    private TextView regionName, timeTview;
    private RelativeLayout medialLayout;
    private EmojiTextView userTextHeading;
    private RelativeLayout imageViewLayout;
    private ImageView showImage;
    private RelativeLayout videoViewLayout;
    private ImageView videoPlaceHolder, playVideo;
    private ImageView likeImgIcon;
    private TextView likeCount, otherLikeCount, commentCount;
    private RecyclerView commentList;
    private EmojiEditText emojiconEditView;
    private TextView sendComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before setContentView, since the layout holds emoji views.
        EmojiManager.install(new GoogleEmojiProvider());
        setContentView(R.layout.activity_post_description);
        adapterPosition = getIntent().getIntExtra("adapterPosition", 0);
        postData = new Gson().fromJson(getIntent().getStringExtra("postDetails"), GetAllPostResponse.DataBean.class);
        if (postData.getLstComment() == null) {
            postData.setLstComment(new ArrayList<GetAllPostResponse.DataBean.LstCommentBean>());
        }
        initView();
        setUpActionBar();
        setData();
        setAction();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initView() {
        rootView = (CoordinatorLayout) findViewById(R.id.rootView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleName = (TextView) findViewById(R.id.title_name);
        userImg = (CircleImageView) findViewById(R.id.user_img);
        userName = (EmojiTextView) findViewById(R.id.user_name);
        regionName = (TextView) findViewById(R.id.region_name);
        timeTview = (TextView) findViewById(R.id.time_tview);
        medialLayout = (RelativeLayout) findViewById(R.id.medial_layout);
        userTextHeading = (EmojiTextView) findViewById(R.id.user_text_heading);
        imageViewLayout = (RelativeLayout) findViewById(R.id.image_view_layout);
        showImage = (ImageView) findViewById(R.id.show_image);
        videoViewLayout = (RelativeLayout) findViewById(R.id.video_view_layout);
        videoPlaceHolder = (ImageView) findViewById(R.id.video_place_holder);
        playVideo = (ImageView) findViewById(R.id.play_video);
        likeImgIcon = (ImageView) findViewById(R.id.like_img_icon);
        likeCount = (TextView) findViewById(R.id.like_count);
        otherLikeCount = (TextView) findViewById(R.id.other_like_count);
        commentCount = (TextView) findViewById(R.id.comment_count);
        commentList = (RecyclerView) findViewById(R.id.comment_list);
        emojiconEditView = (EmojiEditText) findViewById(R.id.emojicon_edit_view);
        sendComment = (TextView) findViewById(R.id.send_comment);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setNestedScrollingEnabled(false);
    }

    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }

    private void setData() {
        String subConstName = getIntent().getStringExtra("SubConstName");
        titleName.setText(subConstName == null || subConstName.equalsIgnoreCase("") ? "POST" : subConstName);
        regionName.setText(subConstName == null ? "" : subConstName);
        if (postData.getPersonImage() == null || postData.getPersonImage().equalsIgnoreCase(""))
            Glide.with(this).load(R.drawable.place_holder).into(userImg);
        else
            Glide.with(this).load(postData.getPersonImage()).into(userImg);
        userName.setText(postData.getPersonName());
        try {
            long time = serverDateFormat.parse(postData.getPost_CreatedDate()).getTime();
            timeTview.setText(new DateUtils().printDifference(new Timestamp(System.currentTimeMillis()), new Timestamp(time), time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        userTextHeading.setText(postData.getHeading() == null ? "" : postData.getHeading());

        boolean hasImage = postData.getImageURL() != null && !postData.getImageURL().equalsIgnoreCase("");
        boolean hasVideo = postData.getVideoURL() != null && !postData.getVideoURL().equalsIgnoreCase("");
        if (hasImage) {
            imageViewLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(postData.getImageURL()).into(showImage);
        } else if (hasVideo) {
            videoViewLayout.setVisibility(View.VISIBLE);
            setVideoThumbnail();
        } else if (!userTextHeading.getText().toString().equalsIgnoreCase("")) {
            // A text-only post gets the gradient and larger text.
            medialLayout.setBackgroundResource(R.drawable.app_color_gradient);
            userTextHeading.setTextSize(20);
        }

        setLikeView();
        setCommentView();
        commentAdapter = new AdaterPostCommentDescription(this, postData.getLstComment(), postData.getPersonEmailId());
        commentList.setAdapter(commentAdapter);
    }

    /**
     * The server's thumbnail when there is one, else a frame of the video taken off the UI thread.
     */
    private void setVideoThumbnail() {
        if (postData.getVideo_thumbnail() != null && !postData.getVideo_thumbnail().equalsIgnoreCase("")) {
            Glide.with(this).load(postData.getVideo_thumbnail()).into(videoPlaceHolder);
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = LocalConstant.getInstance(PostDescriptionActivity.this).getBitmapUrl(postData.getVideoURL());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoPlaceHolder.setImageBitmap(bitmap);
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * "You and 4 other liked" for a liked post with 5 likes, "You liked" with 1.
     */
    private void setLikeView() {
        likeCount.setText("" + postData.getLikeCount());
        if (postData.isIsLikeByMe()) {
            likeImgIcon.setImageResource(R.drawable.ic_like);
            otherLikeCount.setVisibility(View.VISIBLE);
            if (postData.getLikeCount() >= 2)
                otherLikeCount.setText("You and " + (postData.getLikeCount() - 1) + " other liked");
            else
                otherLikeCount.setText("You liked");
        } else {
            likeImgIcon.setImageResource(R.drawable.ic_unlike);
            otherLikeCount.setVisibility(View.GONE);
        }
    }

    private void setCommentView() {
        int size = postData.getLstComment().size();
        commentCount.setText(size + (size > 1 ? " comments" : " comment"));
    }

    private void setAction() {
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostDescriptionActivity.this, VideoPlayerActivity.class);
                intent.putExtra("videoUrl", postData.getVideoURL());
                startActivity(intent);
            }
        });
        likeImgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeUnlikeAPI();
            }
        });
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is ignored; the text is sent untrimmed.
                if (!emojiconEditView.getText().toString().trim().equalsIgnoreCase("")) {
                    addComment(emojiconEditView.getText().toString());
                }
            }
        });
    }

    /**
     * A successful reply flips the like flag and moves the count by one.
     */
    private void likeUnlikeAPI() {
        showProgressDialog();
        WebServiceRequests.getInstance().likeUnlike(this, postData.getPostId(), postData.getSubConst_Id(), "", "", "", "", "", new Callback<GetLikeUnlikeResponse>() {
            @Override
            public void onResponse(Call<GetLikeUnlikeResponse> call, Response<GetLikeUnlikeResponse> response) {
                hideProgressDialog();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        postData.setLikeCount(postData.getLikeCount() + (postData.isIsLikeByMe() ? -1 : 1));
                        postData.setIsLikeByMe(!postData.isIsLikeByMe());
                        setLikeView();
                    } else {
                        LocalConstant.getInstance(PostDescriptionActivity.this).showError(PostDescriptionActivity.this, rootView, response.body().getErrorDetail().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLikeUnlikeResponse> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    /**
     * The new comment is built from the stored user and the id the server answers, and added to
     * postData's own list, which the adapter shows.
     */
    private void addComment(final String comment) {
        showProgressDialog();
        WebServiceRequests.getInstance().addComment(this, postData.getPostId(), comment, 0, new Callback<GetAddComentResponse>() {
            @Override
            public void onResponse(Call<GetAddComentResponse> call, Response<GetAddComentResponse> response) {
                hideProgressDialog();
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        LocalConstant.getInstance(PostDescriptionActivity.this).keyboardHide(PostDescriptionActivity.this, emojiconEditView);
                        GetAllPostResponse.DataBean.LstCommentBean commentBean = new GetAllPostResponse.DataBean.LstCommentBean();
                        commentBean.setComment(comment);
                        commentBean.setCommentId(response.body().getData().getCommentId());
                        commentBean.setComment_Creator_Name(LocalConstant.getInstance(PostDescriptionActivity.this).getFirstName());
                        commentBean.setComment_Creator_ImageURL(LocalConstant.getInstance(PostDescriptionActivity.this).getUserImage());
                        commentBean.setComment_CreatorId(LocalConstant.getInstance(PostDescriptionActivity.this).getUserId());
                        postData.getLstComment().add(commentBean);
                        commentAdapter.notifyItemInserted(postData.getLstComment().size() - 1);
                        emojiconEditView.setText("");
                        setCommentView();
                    } else {
                        LocalConstant.getInstance(PostDescriptionActivity.this).showError(PostDescriptionActivity.this, rootView, response.body().getErrorDetail().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAddComentResponse> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishActivityBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishActivityBack();
    }

    /**
     * Up and Back both answer RESULT_OK with the post as JSON and the position that came in.
     */
    private void finishActivityBack() {
        Intent intent = new Intent();
        intent.putExtra("postDetailsDescription", new Gson().toJson(postData));
        intent.putExtra("adapterPosition", adapterPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
