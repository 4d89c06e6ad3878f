package com.torletor.troops.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.akkipedia.skeleton.activities.BaseSkeletonActivity;
import com.torletor.troops.R;
import com.torletor.troops.adapter.AdapterGallary;
import com.torletor.troops.gallaryview.CameraActivity;
import com.torletor.troops.utill.LocalConstant;
import com.torletor.troops.webservices.WebServiceRequests;
import com.torletor.troops.webservices.entityResponse.GetAddPostResponse;
import com.torletor.troops.webservices.entityResponse.UploadVideoResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The create-post screen: a heading and an image or a video picked through CameraActivity. An
 * image goes up as Base64 with the post; a video is uploaded first and the post carries its URL
 * and a thumbnail. A posted post answers RESULT_OK, and the feed that started this reloads.
 */
public class ImageCaptureActivity extends BaseSkeletonActivity {

    private static final int PICK_MEDIA_CODE = 2;

    private Toolbar toolbar;
    private TextView titleName;
    private EditText postHeading;
    private TextView addMedia;
    private RecyclerView mediaList;
    private CheckBox socialIssueCheck;
    private TextView postBtn;

    /**
     * The picked file, null until one is picked. thumbnail is the picked image itself, or a frame
     * of the picked video.
     */
    String mediaPath;
    boolean isVideo;
    Bitmap thumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_capture);
        initView();
        setUpActionBar();
        setAction();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleName = (TextView) findViewById(R.id.title_name);
        postHeading = (EditText) findViewById(R.id.post_heading);
        addMedia = (TextView) findViewById(R.id.add_media);
        mediaList = (RecyclerView) findViewById(R.id.media_list);
        socialIssueCheck = (CheckBox) findViewById(R.id.social_issue_check);
        postBtn = (TextView) findViewById(R.id.post_btn);
        mediaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void setUpActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
        titleName.setText("CREATE POST");
    }

    private void setAction() {
        addMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Post" lets the picker list videos as well as images.
                Intent intent = new Intent(ImageCaptureActivity.this, CameraActivity.class);
                intent.putExtra("Key", "Post");
                startActivityForResult(intent, PICK_MEDIA_CODE);
            }
        });
        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPost();
            }
        });
    }

    /**
     * CameraActivity answers the path as "Obj" and "Image" or "Video" as "sourceType".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_MEDIA_CODE && resultCode == RESULT_OK && data != null && data.getStringExtra("Obj") != null) {
            mediaPath = data.getStringExtra("Obj");
            isVideo = "Video".equalsIgnoreCase(data.getStringExtra("sourceType"));
            thumbnail = isVideo ? ThumbnailUtils.createVideoThumbnail(mediaPath, MediaStore.Images.Thumbnails.MINI_KIND) : decodeImage(mediaPath);
            mediaList.setAdapter(new AdapterGallary(this, new Bitmap[]{thumbnail},
                    new int[]{isVideo ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}, 1));
        }
    }

    /**
     * Decodes at most about 1280 pixels a side and turns the image upright by its EXIF orientation.
     */
    private Bitmap decodeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (bitmap != null && degrees != 0) {
                bitmap = LocalConstant.getInstance(this).rotateImage(bitmap, degrees);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private String getBase64ImageString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    private void createPost() {
        String heading = postHeading.getText().toString().trim();
        if (heading.equalsIgnoreCase("") && mediaPath == null) {
            LocalConstant.getInstance(this).errorDialog(this, "Write something or add a photo or video");
            return;
        }
        if (mediaPath != null && !isVideo && thumbnail == null) {
            LocalConstant.getInstance(this).errorDialog(this, "This image can not be read");
            return;
        }
        LocalConstant.getInstance(this).keyboardHide(this, postHeading);
        showProgressDialog();
        if (mediaPath == null) {
            addPost(heading, "", "", "");
        } else if (!isVideo) {
            addPost(heading, getBase64ImageString(thumbnail), System.currentTimeMillis() + ".jpg", "");
        } else {
            uploadVideo(heading);
        }
    }

    /**
     * The video goes up as a multipart file; the URL the server answers is then posted.
     */
    private void uploadVideo(final String heading) {
        File file = new File(mediaPath);
        RequestBody title = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), heading);
        MultipartBody.Part videoPart = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("video/*"), file));
        WebServiceRequests.getInstance().updateVideo(this, title, description, videoPart, new Callback<UploadVideoResponse>() {
            @Override
            public void onResponse(Call<UploadVideoResponse> call, Response<UploadVideoResponse> response) {
                if (response.body() != null && response.isSuccessful() && response.body().isResult()) {
                    addPost(heading, "", "", response.body().getData());
                } else {
                    hideProgressDialog();
                    LocalConstant.getInstance(ImageCaptureActivity.this).errorDialog(ImageCaptureActivity.this,
                            response.body() != null ? response.body().getErrorDetail().getErrorMessage() : "Video upload failed");
                }
            }

            @Override
            public void onFailure(Call<UploadVideoResponse> call, Throwable t) {
                hideProgressDialog();
                LocalConstant.getInstance(ImageCaptureActivity.this).errorDialog(ImageCaptureActivity.this, "Video upload failed");
            }
        });
    }

    /**
     * A new post (PostId 0) on the user's own timeline (SubConst_Id 0). A video post carries its
     * frame as the thumbnail.
     */
    private void addPost(String heading, String imageBase64, String imageName, String videoUrl) {
        boolean withThumbnail = isVideo && thumbnail != null;
        WebServiceRequests.getInstance().addPost(this, imageBase64, 0, imageName, "", videoUrl, heading, 0, false,
                socialIssueCheck.isChecked(),
                withThumbnail ? System.currentTimeMillis() + "_thumb.jpg" : "",
                withThumbnail ? getBase64ImageString(thumbnail) : "",
                new Callback<GetAddPostResponse>() {
                    @Override
                    public void onResponse(Call<GetAddPostResponse> call, Response<GetAddPostResponse> response) {
                        hideProgressDialog();
                        if (response.body() != null && response.isSuccessful()) {
                            if (response.body().isResult()) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                LocalConstant.getInstance(ImageCaptureActivity.this).errorDialog(ImageCaptureActivity.this, response.body().getErrorDetail().getErrorMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAddPostResponse> call, Throwable t) {
                        hideProgressDialog();
                        LocalConstant.getInstance(ImageCaptureActivity.this).errorDialog(ImageCaptureActivity.this, "Post failed, please try again");
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
