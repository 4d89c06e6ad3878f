/*
 * Shows either the people who liked one post or its comments, chosen by the "heading" intent
 * extra, and lets the user add a comment that is appended to the post in memory. The post arrives
 * as JSON in the "postDetails" extra and is parsed into postData, which every later step reads and
 * the comment callback changes. onCreate must parse postData and find the views in initView before
 * setAction runs, since setAction reads the post and fills those views. On back or home, the
 * current post is serialized back with its adapterPosition as the RESULT_OK data, so the caller
 * can replace the item at that position.
 */
package com.torletor.troops.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.adapter.AdaterLikeDescription;
import com.torletor.troops.adapter.AdaterPostCommentDescription;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAddComentResponse;
import com.torletor.troops.webservices.entityResponse.GetAllPostResponse;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiTextView;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Response;

public class CommentLikeActivity extends BaseSkeletonActivity {
    boolean likedByMe;
    /**
     * Post parsed from the launching intent. It is the single source for the lists and counts, and
     * the object returned to the caller on exit, so a comment added here reaches the caller only
     * through it.
     */
    GetAllPostResponse.DataBean postData;
    AdaterPostCommentDescription commentAdapter;
    AdaterLikeDescription likeAdapter;
    DateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
    /**
     * commentCount follows the comment list size after each refresh. adapterPosition is the
     * caller's list index, 0 when the extra is absent, and is passed back unchanged.
     */
    int commentCount, adapterPosition;
    SimpleDateFormat rawDateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");
    private LinearLayout rootView;
    private Toolbar toolbar;
    private TextView titleName;
    private CheckBox likeComment;
    private RecyclerView commentList;
    private LinearLayout addCommentLayout;
    private RelativeLayout yeslayout;
    private CircleImageView profileImage;
    private EmojiTextView commnetedUserName;
    private ImageView emojiImageView;
    private EmojiEditText emojiconEditView;
    private TextView sendComment;
    private EmojiTextView emojiconTextView;
    private LinearLayout seperatorView;
    private TextView commentLikeCount;
    private TextView votePersuasion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmojiManager.install(new GoogleEmojiProvider());
        setContentView(R.layout.activity_comment_like_screen);
        adapterPosition = getIntent().getIntExtra("adapterPosition", 0);
        // The caller must supply "postDetails" as JSON of a DataBean; Gson returns null for a null
        // string, and every method below dereferences postData.
        postData = new Gson().fromJson(getIntent().getStringExtra("postDetails"), GetAllPostResponse.DataBean.class);
        initView();
        setAction();
        setUpActionBar();
        // Keeps the soft keyboard closed on entry even though the comment field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initView() {
        rootView = (LinearLayout) findViewById(R.id.rootView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleName = (TextView) findViewById(R.id.title_name);
        commentList = (RecyclerView) findViewById(R.id.comment_list);
        addCommentLayout = (LinearLayout) findViewById(R.id.add_comment_layout);
        emojiImageView = (ImageView) findViewById(R.id.emojiImageView);
        emojiconEditView = (EmojiEditText) findViewById(R.id.emojicon_edit_view);
        sendComment = (TextView) findViewById(R.id.send_comment);
        yeslayout = (RelativeLayout) findViewById(R.id.yeslayout);
        profileImage = (CircleImageView) findViewById(R.id.profile_image);
        commnetedUserName = (EmojiTextView) findViewById(R.id.commneted_user_name);
        emojiconTextView = (EmojiTextView) findViewById(R.id.emojicon_text_view);
        seperatorView = (LinearLayout) findViewById(R.id.seperator_view);
        likeComment = (CheckBox) findViewById(R.id.like_comment);
        votePersuasion = (TextView) findViewById(R.id.vote_persuasion);
        commentLikeCount = (TextView) findViewById(R.id.comment_like_count);
    }

    private void setAction() {
        // "Like" in any letter case selects the like view, and any other heading shows comments;
        // the "heading" extra must be present for this call to work.
        if (getIntent().getStringExtra("heading").equalsIgnoreCase("Like")) {
            likeCountView();
            setLikeData();
        } else {
            commentCountView();
            setCommentData();
        }
        // The listener is attached in both modes, but in like mode likeCountView hides the input
        // row, so it cannot be tapped there.
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is empty after trimming is ignored, but the untrimmed text is what
                // gets sent; the commentId argument is always 0 from this call.
                if (!emojiconEditView.getText().toString().trim().equalsIgnoreCase("")) {
                    addEditComment(postData.getPostId(), emojiconEditView.getText().toString(), 0);
                }
            }
        });
    }

    private void setLikeData() {
        titleName.setText("" + getIntent().getStringExtra("heading"));
        // The adapter receives the post's liker list together with the post owner's email id.
        likeAdapter = new AdaterLikeDescription(CommentLikeActivity.this, postData.getLstLikedBy(),postData.getPersonEmailId());
        commentList.setAdapter(likeAdapter);

    }

    private void likeCountView() {
        likedByMe = postData.isIsLikeByMe();
        commentLikeCount.setText(postData.getLikeCount() + " Like");
        // Likes are only listed on this screen, so the comment input row is removed from the
        // layout.
        addCommentLayout.setVisibility(View.GONE);
    }

    private void setCommentData() {
        titleName.setText("" + getIntent().getStringExtra("heading"));
        commentAdapter = new AdaterPostCommentDescription(CommentLikeActivity.this, postData.getLstComment(), postData.getPersonEmailId());
        commentList.setAdapter(commentAdapter);
    }

    private void commentCountView() {
        // Recomputed from the list on each call, so after an append in addEditComment both the
        // label and commentCount follow the new size; a size of 1 gives "1 Comment", and any other
        // size, including 0, gives "N Comments".
        commentCount = postData.getLstComment().size();
        if (postData.getLstComment().size() == 1)
            commentLikeCount.setText(postData.getLstComment().size() + " Comment");
        else if (postData.getLstComment().size() <= 1)
            commentLikeCount.setText(postData.getLstComment().size() + " Comments");
        else
            commentLikeCount.setText(postData.getLstComment().size() + " Comments");


    }

    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sets the result and finishes before super handles the item, so the home button
            // returns the same data as back.
            finishActivityBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finishActivityBack sets the result and then finishes
        // the activity itself.
        finishActivityBack();
    }

    private void finishActivityBack() {

        Intent intent = new Intent();
        // Serializes the in-memory post, including any comments appended in addEditComment, so the
        // caller sees them without fetching the post again.
        intent.putExtra("postDetailsDescription", new Gson().toJson(postData));
        intent.putExtra("adapterPosition", adapterPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void addEditComment(int postId, final String comment, int commentId) {
        // The progress dialog shown here is hidden in both callbacks.
        showProgressDialog();
        WebServiceRequests.getInstance().addComment(CommentLikeActivity.this, postId, comment, commentId, new retrofit2.Callback<GetAddComentResponse>() {
            @Override
            public void onResponse(Call<GetAddComentResponse> call, Response<GetAddComentResponse> response) {
                hideProgressDialog();
                // A non-successful reply or empty body only hides the dialog; a body whose result
                // is true updates the list, while false shows the server's error message.
                if (response.body() != null
                        && response.isSuccessful()) {
                    if (response.body().isResult()) {
                        LocalConstant.getInstance(CommentLikeActivity.this).keyboardHide(CommentLikeActivity.this, emojiconEditView);
                        // Builds the new comment locally from the sent text, the server-issued
                        // comment id and the signed-in user's stored name, image and id, instead
                        // of fetching the post again.
                        GetAllPostResponse.DataBean.LstCommentBean lstCommentBean = new GetAllPostResponse.DataBean.LstCommentBean();
                        lstCommentBean.setComment(comment);
                        lstCommentBean.setCommentId(response.body().getData().getCommentId());
                        lstCommentBean.setComment_Creator_Name(LocalConstant.getInstance(CommentLikeActivity.this).getFirstName());
                        lstCommentBean.setComment_Creator_ImageURL(LocalConstant.getInstance(CommentLikeActivity.this).getUserImage());
                        lstCommentBean.setComment_CreatorId(LocalConstant.getInstance(CommentLikeActivity.this).getUserId());
                        postData.getLstComment().add(lstCommentBean);
                        // A new adapter is set over the same list object held by postData, so the
                        // appended item shows on screen and is also in the data returned to the
                        // caller.
                        commentAdapter = new AdaterPostCommentDescription(CommentLikeActivity.this, postData.getLstComment(), postData.getPersonEmailId());
                        commentList.setAdapter(commentAdapter);
                        emojiconEditView.setText("");
                        commentCountView();
                        // Scrolls toward the end of the list so the new comment comes into view.
                        commentList.smoothScrollToPosition(postData.getLstComment().size());
                    } else
                        LocalConstant.getInstance(CommentLikeActivity.this).errorDialog(CommentLikeActivity.this, response.body().getErrorDetail().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<GetAddComentResponse> call, Throwable t) {
                hideProgressDialog();
                LocalConstant.getInstance(CommentLikeActivity.this).errorDialog(CommentLikeActivity.this, "Comment failed, please try again");
            }


        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Downloads the image at imageUrl off the main thread and then opens a share dialog with the
     * bitmap and the post's person name and heading; onPreExecute shows the progress dialog and
     * onPostExecute hides it.
     */
    class RetriveBitmap extends AsyncTask<Void, Void, Bitmap> {
        String imageUrl;
        int position;

        public RetriveBitmap(String imageUrl, int position) {
            this.imageUrl = imageUrl;
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                URL url = new URL(imageUrl);
                // A malformed URL or I/O error is printed and yields null, and BitmapFactory also
                // returns null for data it cannot decode, so onPostExecute can pass a null bitmap
                // to the share dialog.
                return BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            hideProgressDialog();
            LocalConstant.getInstance(CommentLikeActivity.this).fbShareDialog(postData.getPersonName(), postData.getHeading(), CommentLikeActivity.this, bitmap, "");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
    }
}
