/*
 * Reports page views and events to Google Analytics through EasyTracker, whose start and stop are
 * tied to the context when it is an Activity. Referrers go straight to the Analytics referrer
 * receiver, not through the base class's map handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.analytics.tracking.android.AnalyticsReceiver;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Map;

/**
 * Google Analytics tracking implementation.
 **/
public class GaTracker extends DefaultTracker {

	private static final String LOG_TAG = "GaTracker";

	public GaTracker(Context context) {
		super(context);
		// configure has already run from the base constructor; this only sets the session flag
		// back to false.
		sessionStarted = false;
	}

	@Override
	public void configure() {
		key = context.getString(StringIds.ga_trackingId);
		debugEnabled = Boolean.parseBoolean(context
				.getString(StringIds.tracking_debug));
		dryRun = Boolean.parseBoolean(context.getString(StringIds.tracking_dry_run));
	}

	@Override
	public void startSession() {
		if (!sessionStarted) {
			// The flag is set even when the context is not an Activity, so later gated calls still
			// reach EasyTracker without an activity start.
			sessionStarted = true;
			if (context instanceof Activity) {
				EasyTracker.getInstance().activityStart((Activity) context);
			} else {
				logMessage("context is not an activity: "
						+ context.getClass().getName());
			}
		}
	}

	@Override
	public void endSession() {
		if (sessionStarted) {
			if (context instanceof Activity) {
				// Only an Activity context was started, so only that one is stopped; the flag is
				// cleared either way.
				EasyTracker.getInstance().activityStop((Activity) context);
			}
			sessionStarted = false;
		}
	}

	@Override
	protected void doTrackPageView(String pageName) {
		EasyTracker.getTracker().trackView(pageName);
	}

	@Override
	protected void doTrackEvent(String event, String description, String type) {

		if (debugEnabled) {
			logMessage("Logged event: " + event + " " + type);
		}

		// Every event is sent with a fixed value of 0.
		EasyTracker.getTracker().trackEvent(event, description, type, 0L);
	}

	@Override
	public void logMessage(String msg) {
		if (debugEnabled) {
			Log.d(LOG_TAG, msg);
		}
	}

	@Override
	public void trackReferrer(Context context, Intent intent,
			Map<String, String> map, boolean enableVerCode) {
		// Ignores the map and enableVerCode, and uses the context this tracker was built with
		// rather than the one passed in. This path does not check dryRun or the session.
		AnalyticsReceiver rfrr = new AnalyticsReceiver();
		rfrr.onReceive(this.context, intent);
	}
}
