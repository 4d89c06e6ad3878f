package com.torletor.troops.streamVideo;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.torletor.troops.R;
import com.torletor.troops.utill.LocalConstant;

/**
 * Plays the video at the "videoUrl" extra with the media controls and their full-screen button,
 * which opens FullScreenVideoActivity on the same video (it reads the URL from LocalConstant).
 * The spinner shows until the video is ready.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private VideoView videoView;
    private ProgressBar videoProgressBar;
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        videoView = (VideoView) findViewById(R.id.videoView);
        videoProgressBar = (ProgressBar) findViewById(R.id.videoProgressBar);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoProgressBar.setVisibility(View.GONE);
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        LocalConstant.getInstance(this).setTempGallaryUri(getIntent().getStringExtra("videoUrl"));

        mediaController = new FullScreenMediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
    }
}
