/*
 * Shows one post opened from a notification. The notification arrives as JSON in an intent extra,
 * and its post id is used to fetch the full post. When the reply arrives, setData styles the
 * header and group name from the post and notification. setAction then fills the author, time and
 * heading, chooses the image or video area, and starts a background bitmap load for the video
 * placeholder. A video post opens the video player straight away through a synthetic click on the
 * play button.
 */
package com.torletor.troops.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torletor.troops.R;
import com.torletor.troops.models.NotificationData;
import com.torletor.troops.streamVideo.VideoPlayerActivity;
import com.torletor.troops.utill.DateUtils;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAllPostByIdResponse;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiTextView;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDescriptionActivity extends BaseSkeletonActivity {


    NotificationData.DataBean notificationData;

    private Toolbar toolbar;
    private TextView titleName;


    //medial content
    //video view
    private RelativeLayout videoViewLayout;
    private ImageView videoPlaceHolder, playVideo;
    private ProgressBar videoProgressBar;

    //image view
    private RelativeLayout imageViewLayout;
    private ProgressBar progressBar;
    private ImageView showImage;

    //linkView
    private LinearLayout linkSharingLview;
    private ImageView linkIcon;
    private TextView uriTextHeading;
    private TextView urlName;


    private View seperateView, seperateView2;
    //text view
    private EmojiTextView userTextHeading;

    //user view
    private RelativeLayout profileImageView;
    private CircleImageView userImg;
    private EmojiTextView userName;
    private TextView regionName, timeTview;

    private CoordinatorLayout rootView;
    private RelativeLayout medialLayout;

    int adapterPosition;
    GetAllPostByIdResponse.DataBean postData;
    /**
     * Parses the post creation time: date, literal T, time with milliseconds, then an RFC 822 zone
     * offset such as +0000. A string in any other shape makes parse throw, and the time label
     * stays unset.
     */
    DateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");


    private void finishActivityBack() {
        finish();
    }

    /**
     * Fetches the post named by the notification's post id. On success it runs setData before
     * setAction, because setAction reads postData and the views that setData has just styled. The
     * try only catches exceptions thrown while the request is being built or queued, not errors in
     * the later callback.
     */
    private void getAllPostById() {
        try {
            WebServiceRequests.getInstance().GetPostById_Other(this, notificationData.getPostId(), new Callback<GetAllPostByIdResponse>() {
                @Override
                public void onResponse(Call<GetAllPostByIdResponse> call, Response<GetAllPostByIdResponse> response) {

                    // A reply after the user left the screen binds nothing: Glide cannot load into
                    // a destroyed activity.
                    if (!isDestroyed() && response.isSuccessful() && response.body() != null && response.body().isResult()) {
                        postData = response.body().getData();

                        setData();
                        setAction();

                    }
                }

                // A network failure is ignored, so the screen keeps the views as inflated, with no
                // post content.
                @Override
                public void onFailure(Call<GetAllPostByIdResponse> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current time, the post time as a Timestamp, and the raw millis to
     * DateUtils.printDifference. Any exception is printed and the label falls back to an empty
     * string.
     */
    private String getTimeDifference(long time) {
        DateUtils dateUtils = new DateUtils();
        String agoTime = "";
        try {
            agoTime = dateUtils.printDifference(new Timestamp(System.currentTimeMillis()), new Timestamp(time), time);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return agoTime;
    }


    private void initView() {

        rootView = findViewById(R.id.rootView);
        medialLayout = findViewById(R.id.medial_layout);
        toolbar = findViewById(R.id.toolbar);
        titleName = findViewById(R.id.title_name);


        videoViewLayout = findViewById(R.id.video_view_layout);
        videoPlaceHolder = findViewById(R.id.video_place_holder);
        playVideo = findViewById(R.id.play_video);
        videoProgressBar = findViewById(R.id.videoProgressBar);

        imageViewLayout = findViewById(R.id.image_view_layout);
        progressBar = findViewById(R.id.progressBar);
        showImage = findViewById(R.id.show_image);
        linkSharingLview = findViewById(R.id.link_sharing_lview);
        linkIcon = findViewById(R.id.link_icon);
        uriTextHeading = findViewById(R.id.uri_text_heading);
        urlName = findViewById(R.id.url_name);
        seperateView = findViewById(R.id.seperate_view);
        userTextHeading = findViewById(R.id.user_text_heading);
        seperateView2 = findViewById(R.id.seperate_view_2);


        profileImageView = findViewById(R.id.profile_image_view);
        userImg = findViewById(R.id.user_img);
        userName = findViewById(R.id.user_name);
        regionName = findViewById(R.id.region_name);
        timeTview = findViewById(R.id.time_tview);


    }

    /**
     * Needs postData to be set, so it only runs from the success callback. It wires the play
     * button, binds the author and text, and then decides whether the image or the video area is
     * shown.
     */
    private void setAction() {


        // The bitmap for the video URL is loaded off the UI thread. Any Throwable, including a
        // null URL failing inside the loader, is printed and leaves the placeholder unchanged.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = LocalConstant.getInstance(NotificationDescriptionActivity.this).getBitmapUrl(postData.getVideoURL());
                    // views may only be touched on the UI thread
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

        // Hands the video URL to VideoPlayerActivity under the "videoUrl" extra.
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationDescriptionActivity.this, VideoPlayerActivity.class);
                intent.putExtra("videoUrl", postData.getVideoURL());
                startActivity(intent);
            }
        });


        // An empty author image URL loads the bundled placeholder drawable instead of asking Glide
        // for a blank address.
        if (postData.getPersonImage().equalsIgnoreCase(""))
            Glide.with(this).load(R.drawable.place_holder).into(userImg);
        else
            Glide.with(this).load(postData.getPersonImage()).into(userImg);
        userName.setText(postData.getPersonName());
        // The parsed time is converted to epoch millis and turned into a relative "ago" label.
        try {
            Date postDate = serverDateFormat.parse(postData.getPost_CreatedDate());
            timeTview.setText(getTimeDifference(postDate.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        userTextHeading.setText(postData.getHeading());
        // The image area is shown only if the video area is already GONE at this point. This check
        // runs before the video check below, so it sees the visibility from the layout, not the
        // one this method is about to set.
        if (postData.getImageURL() == null || postData.getImageURL().equalsIgnoreCase("")) {
            imageViewLayout.setVisibility(View.GONE);
        } else {
            if (videoViewLayout.getVisibility() == View.GONE) {
                imageViewLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(this).load(postData.getImageURL()).into(showImage);
            }
        }
        // Empty or null video URL hides the video area. Otherwise the video area is shown only
        // when the image area is GONE, so a post never shows both.
        if (postData.getVideoURL() == null || postData.getVideoURL().equalsIgnoreCase("")) {
            videoViewLayout.setVisibility(View.GONE);
        } else {
            if (imageViewLayout.getVisibility() == View.GONE) {
                videoViewLayout.setVisibility(View.VISIBLE);
                // The synthetic click opens the player at once, so a video post goes straight to
                // playback.
                playVideo.performClick();
            }

        }
    }


    /**
     * Only changes the header styling; the heading text itself is set later in setAction. A null
     * heading clears the text here.
     */
    private void setData() {
        if (postData.getHeading() != null) {
            // Once the heading is non-empty, both "heading empty" alternatives are false. So this
            // holds only when the video and image URLs are both empty or null, i.e. a text-only
            // post gets the gradient and larger text.
            if (!postData.getHeading().equalsIgnoreCase("") && (postData.getVideoURL() == null || postData.getVideoURL().equalsIgnoreCase("") || postData.getHeading().equalsIgnoreCase(""))
                    && (postData.getImageURL() == null || postData.getImageURL().equalsIgnoreCase("") || postData.getHeading().equalsIgnoreCase(""))) {
                medialLayout.setBackgroundResource(R.drawable.app_color_gradient);
                userTextHeading.setTextSize(20);
            }
        } else
            userTextHeading.setText("");
        // The "" prefix makes a null group name render as the text "null" instead of throwing.
        titleName.setText("" + notificationData.getGroupName());
        regionName.setText("" + notificationData.getGroupName());
    }


    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finishActivityBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onBackPressed() {
        // Back closes this screen directly, without calling the superclass handler.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The emoji provider has to be installed before setContentView inflates the layout's
        // EmojiTextViews.
        EmojiManager.install(new GoogleEmojiProvider());
        setContentView(R.layout.activity_notification_description);
        adapterPosition = getIntent().getIntExtra("adapterPosition", 0);
        // The notification JSON must be present and must contain a post id, since getAllPostById
        // reads it without a check.
        notificationData = new Gson().fromJson(getIntent().getStringExtra("notificationPost"), NotificationData.DataBean.class);
        initView();
        setUpActionBar();


        videoProgressBar.setScaleY(2f);
        videoProgressBar.setScaleX(2f);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Starts the fetch only after initView, so every view the callback binds already exists.
        getAllPostById();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
