/*
 * Plays the video at the URI held by LocalConstant, with FullScreenMediaController for the
 * playback controls. onCreate reads the "fullScreenInd" extra and hides the status bar only when
 * it is "y". It then anchors the controller to the VideoView before attaching it and starting
 * playback.
 */
package com.torletor.troops.streamVideo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.torletor.troops.R;
import com.torletor.troops.utill.LocalConstant;

public class FullScreenVideoActivity extends AppCompatActivity {

	private VideoView videoView;

	private MediaController mediaController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen_videoview);

		videoView = (VideoView) findViewById(R.id.videoView);

		String fullScreenInd = getIntent().getStringExtra("fullScreenInd");
		if ("y".equals(fullScreenInd)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		videoView.setVideoURI(Uri.parse(LocalConstant.getInstance(this).getTempGallaryUri()));

		// The controller reads this activity's intent, so it must be built with the activity as
		// its context.
		mediaController = new FullScreenMediaController(this);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.start();
	}
}
