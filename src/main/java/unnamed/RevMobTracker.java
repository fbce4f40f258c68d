/*
 * Starts a RevMob session with the configured key. Page views, events and referrers are not
 * supported and only produce a debug log, so the session start is the tracker's only effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.revmob.RevMob;

import java.util.Map;

/**
 * RevMob implementation.
 **/
public class RevMobTracker extends DefaultTracker {

	private static final String LOG_TAG = "AcmeRevMobTracker";

	public RevMobTracker(Context context) {
		super(context);
	}

	@Override
	public void configure() {
		key = context.getString(StringIds.revmob_key);
		debugEnabled = Boolean.parseBoolean(context
				.getString(StringIds.tracking_debug));
		dryRun = Boolean.parseBoolean(context.getString(StringIds.tracking_dry_run));
	}

	@Override
	public void startSession() {
		if (!sessionStarted) {
			// The tracker must have been built with an Activity, or this cast throws
			// ClassCastException.
			RevMob.start((Activity) context, key);

			Log.d(LOG_TAG, "RevMob Session is up");
			sessionStarted = true;
		} else {
			Log.d(LOG_TAG, "Session has already been started.");
		}
	}

	@Override
	public void endSession() {
		// Only clears the flag; RevMob is not told.
		sessionStarted = false;
	}

	@Override
	public void doTrackPageView(String pageName) {
		// Writes a log only when debugEnabled is true.
		logMessage("This tracker does not support event tracking " + pageName);
	}

	@Override
	public void doTrackEvent(String event, String description, String type) {
		logMessage("This tracker does not support event tracking ");
	}

	@Override
	public void logMessage(String msg) {
		if (debugEnabled) {
			Log.d(LOG_TAG, msg);
		}
	}

	// Dummy method for this tracker
	@Override
	public void trackReferrer(Context context, Intent intent,
			Map<String, String> mappings, boolean enableVersionTracking) {
		logMessage("This tracker does not support referrer  tracking ");
	}

}
