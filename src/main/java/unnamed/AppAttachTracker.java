/*
 * Forwards tracked events to AppAttachAgent as one "event, description" string, and ignores page
 * views, referrers and session calls. Its configure sets nothing, so key, debugEnabled and dryRun
 * keep their defaults of null, false and false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

public class AppAttachTracker extends DefaultTracker {

	private static final String LOG_TAG = "AppAttachTracker";

	public AppAttachTracker(Context context) {
		super(context);
	}

	@Override
	public void configure() {
	}

	@Override
	protected void doTrackPageView(String pageName) {
		logMessage("PageView Tracking not supported");
	}

	/**
	 * The base trackEvent calls this only while sessionStarted is true and dryRun is false, and
	 * startSession here leaves sessionStarted as it is.
	 */
	@Override
	protected void doTrackEvent(String event, String description, String type) {
		AppAttachAgent.logEvent(event + ", " + description);
	}

	@Override
	public void trackReferrer(Context context, Intent intent,
			Map<String, String> map, boolean enableVerCode) {
	}

	@Override
	public void logMessage(String msg) {
		// Logs every message, whatever debugEnabled holds.
		Log.d(LOG_TAG, msg);
	}

	@Override
	public void startSession() {
	}

	@Override
	public void endSession() {
	}

}
