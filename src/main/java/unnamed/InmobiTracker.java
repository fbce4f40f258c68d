/*
 * Sends events and page views to InmobiAnalytics as single event names. configure reads the key
 * and the flags from string resources.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Inmobi tracking implementation
 **/
public class InmobiTracker extends DefaultTracker {

	private static final String LOG_TAG = "AcmeInmobiTracker";

	public InmobiTracker(Context context) {
		super(context);
	}

	@Override
	public void configure() {
		key = context.getString(StringIds.inmobi_key);
		debugEnabled = Boolean.parseBoolean(context
				.getString(StringIds.tracking_debug));
		dryRun = Boolean.parseBoolean(context.getString(StringIds.tracking_dry_run));
	}

	@Override
	public void startSession() {
		if (!sessionStarted) {
			// Passes the application context, so the session is not tied to the activity the
			// tracker was built with.
			InmobiAnalytics.getInstance().startSession(context.getApplicationContext(), key);
			Log.d(LOG_TAG, "Inmobi Session is up");
			sessionStarted = true;
		} else {
			Log.d(LOG_TAG, "Session has already been started.");
		}
	}

	@Override
	public void endSession() {
		// Only clears the flag; no call reaches the SDK.
		sessionStarted = false;
	}

	@Override
	public void doTrackPageView(String pageName) {
		Log.d(LOG_TAG, "Tracking page view " + pageName);

		// A page view is recorded as an event named by the page name alone.
		InmobiAnalytics.getInstance().trackEvent(pageName);
	}

	@Override
	public void doTrackEvent(String event, String description, String type) {

		if (debugEnabled) {
			logMessage("Logged event: " + event + " " + type);
		}
		// Example: ("Play", "Level", "3") becomes the event "Play/Level/3". The Log.d calls here
		// and in doTrackPageView ignore debugEnabled.
		String tmp = event + "/" + description + "/" + type;
		Log.d(LOG_TAG, "Tracking event" + tmp);

		InmobiAnalytics.getInstance().trackEvent(tmp);
	}

	@Override
	public void logMessage(String msg) {
		if (debugEnabled) {
			Log.d(LOG_TAG, msg);
		}
	}

}
