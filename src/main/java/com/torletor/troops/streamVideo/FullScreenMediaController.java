/*
 * Adds a toggle button to the standard media controller that relaunches the video screen with
 * full-screen mode flipped. setAnchorView builds the button and reads the hosting activity's
 * "fullScreenInd" extra to pick the exit or enter icon. The click handler then starts a new
 * FullScreenVideoActivity with the opposite value, so the context must be an Activity.
 */
package com.torletor.troops.streamVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

import com.torletor.troops.R;

public class FullScreenMediaController extends MediaController {

	private ImageButton fullScreen;
	private String fullScreenInd;

	public FullScreenMediaController(Context context) {
		super(context);
	}

	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);

		fullScreen = new ImageButton(super.getContext());

		LayoutParams frameParams = new LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.RIGHT;
		// The margin is in raw pixels, not dp.
		frameParams.rightMargin=80;
		addView(fullScreen, frameParams);

		fullScreenInd=((Activity) getContext()).getIntent().getStringExtra("fullScreenInd");
		if("y".equals(fullScreenInd)) {
			fullScreen.setImageResource(R.drawable.ic_full_screen_exit);
		} else {
			fullScreen.setImageResource(R.drawable.ic_full_screen);
		}

		fullScreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Reopen the player with the full screen mode toggled
				Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
				// An empty string means "not full screen" to the activity, so a current "y" sends
				// an empty string and anything else sends "y".
				intent.putExtra("fullScreenInd", "y".equals(fullScreenInd)?"":"y");
				((Activity) getContext()).startActivity(intent);
			}
		});
	}

}
