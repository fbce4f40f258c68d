/*
 * Activity that plays a packaged video as soon as it is created. The end of playback, touches and
 * clicks are handled by three listener classes, and each listener is given this activity.
 */
package com.obnomex.candy.integration;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.obnomex.candy.R;

import unnamed.VideoActivityClickListener;
import unnamed.VideoActivityCompletionListener;
import unnamed.VideoActivityTouchListener;

public class VideoViewActivity extends Activity {

	private VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.videoview);
		videoView = (VideoView)findViewById(R.id.surface_view);		
		// The android.resource scheme with this package name means the path segment is looked up
		// among this app's own resources.
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2130968576"));
		videoView.setOnCompletionListener(new VideoActivityCompletionListener(VideoViewActivity.this));
		videoView.setOnTouchListener(new VideoActivityTouchListener(VideoViewActivity.this));
		videoView.setOnClickListener(new VideoActivityClickListener(VideoViewActivity.this));
		
		// Playback starts immediately, and the view then requests focus so that it can receive
		// input events.
		videoView.start();
		videoView.requestFocus();
	}
}
