/*
 * Connects to Tapjoy when the session starts, using a key and secret read from string resources.
 * Page views, events and referrers only produce a debug log.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tapjoy.TapjoyConnect;

import java.util.Map;

/**
 * Tapjoy implementation
 **/
public class TapjoyTracker extends DefaultTracker {

	/**
	 * configure fills this during the base constructor. It has no initializer, because an
	 * initializer would run afterwards and overwrite that value.
	 */
	private String secret;
	private static final String LOG_TAG = "AcmeTapJoyTracker";

	public TapjoyTracker(Context context) {
		super(context);
	}

	@Override
	public void configure() {
		key = context.getString(StringIds.tapjoy_key);
		secret = context.getString(StringIds.tapjoy_secret);
		debugEnabled = Boolean.parseBoolean(context
				.getString(StringIds.tracking_debug));
		dryRun = Boolean.parseBoolean(context.getString(StringIds.tracking_dry_run));
	}

	@Override
	public void startSession() {
		if (!sessionStarted) {
			// Sent once per session; calling startSession again only logs.
			TapjoyConnect.requestTapjoyConnect(context, key, secret);
			Log.d(LOG_TAG, "TapJoy Session is up");
			sessionStarted = true;
		} else {
			Log.d(LOG_TAG, "Session has already been started.");
		}
	}

	@Override
	public void endSession() {
		// Only clears the flag; Tapjoy is not told.
		sessionStarted = false;
	}

	@Override
	public void doTrackPageView(String pageName) {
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

	@Override
	public void trackReferrer(Context context, Intent intent,
			Map<String, String> mappings, boolean enableVersionTracking) {
		logMessage("This tracker does not support referrer  tracking ");
	}

}
