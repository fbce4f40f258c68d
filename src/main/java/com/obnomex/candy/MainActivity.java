/*
 * Base game activity: on creation it starts the tracking manager from a bundled config and
 * initializes ads, in test mode when GameSettings.TEST_MODE is set. It shuts the tracker down when
 * finishing. The analytics field is left for subclasses to assign.
 */
package com.obnomex.candy;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.flurry.android.FlurryAgent;

import unnamed.GameSettings;
import unnamed.TrackingManager;
import unnamed.VetTracker;

public class MainActivity extends AndroidApplication {

	protected TrackingManager tracker;
	protected VetTracker analytics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs first; CandyActivity relies on tracker existing once this method returns.
		super.onCreate(savedInstanceState);
		tracker = new TrackingManager();
		tracker.init(this, "config/tracking-local-config.json");
		FlurryAgent.enableTestAds(GameSettings.TEST_MODE);
		FlurryAgent.initializeAds(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only on finishing, so the tracker survives ordinary pauses.
		if (isFinishing()) {
			tracker.shutdown();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
