/*
 * Sends events and page views to Flurry. configure reads the key and the debug and dry-run flags
 * from string resources, and startSession opens one Flurry session. The base class routes its
 * gated calls to doTrackEvent and doTrackPageView.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry implementation for the Tracker.
 **/
public class FlurryTracker extends DefaultTracker {

	private static final String LOG_TAG = "AcmeFlurryTracker";
	private static final String PAGE_VIEW_EVENT = "PageView";
	private static final String PAGE_CATEGORY = "Page";

	public FlurryTracker(Context context) {
		super(context);
	}

	@Override
	public void configure() {
		key = context.getString(StringIds.flurry_key);

		debugEnabled = Boolean.parseBoolean(context
				.getString(StringIds.tracking_debug));
		dryRun = Boolean.parseBoolean(context.getString(StringIds.tracking_dry_run));
	}

	@Override
	public void startSession() {
		if (!sessionStarted) {
			// Flurry's own logging follows debugEnabled and is set before the session opens.
			FlurryAgent.setLogEnabled(debugEnabled);
			FlurryAgent.setLogEvents(debugEnabled);
			FlurryAgent.onStartSession(context, key);
			Log.d(LOG_TAG, "Flurry Session is up");
			sessionStarted = true;
		} else {
			Log.d(LOG_TAG, "Session has already been started.");
		}
	}

	@Override
	public void endSession() {
		// Not guarded by the flag, so Flurry is called even when no session was started here.
		FlurryAgent.onEndSession(context);
		sessionStarted = false;
	}

	/**
	 * Public here, so a direct call skips the base class's session and dry-run check. Besides
	 * Flurry's page view, it logs a "PageView" event with the map {Page=pageName}.
	 */
	@Override
	public void doTrackPageView(String pageName) {
		FlurryAgent.onPageView();

		doTrackEvent(PAGE_VIEW_EVENT, PAGE_CATEGORY, pageName);
	}

	@Override
	public void doTrackEvent(String event, String description, String type) {
		// Example: ("Play", "Level", "3") logs the event "Play" with the map {Level=3}.
		Map eventMap = new HashMap();
		eventMap.put(description, type);
		if (debugEnabled) {
			logMessage("Logged event: " + event + " " + eventMap);
		}
		FlurryAgent.logEvent(event, eventMap);
	}

	@Override
	public void logMessage(String msg) {
		if (debugEnabled) {
			Log.d(LOG_TAG, msg);
		}
	}
}
