/*
 * Shared base for the trackers. It holds the key and the debug and dry-run flags that each
 * subclass's configure fills in. It gates trackEvent and trackPageView so that the subclass's
 * doTrackEvent and doTrackPageView run only while a session is started and dry run is off. The
 * range and referrer helpers reduce their input to a plain trackEvent call, so they pass through
 * the same gate.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.MessageFormat;
import java.util.Map;

/**
 * Base Class for all the supported trackers. Handles the debug / dry_run
 * logic, since most of the trackers use this anyway.
 **/
public abstract class DefaultTracker implements Tracker {

	protected static final String REFERRER = "Referrer";

	private static final String LOG_TAG = "DefaultTracker";

	/**
	 * Subclass startSession sets this to true and endSession sets it back to false; the gates in
	 * trackEvent and trackPageView read it.
	 */
	protected boolean sessionStarted = false;

	protected Context context;

	protected String key;
	protected boolean debugEnabled;
	protected boolean dryRun;

	public DefaultTracker(Context context) {
		super();
		this.context = context;
		// Runs the subclass's configure before the subclass's own field initializers and
		// constructor body, so configure should only write fields that have no initializer of
		// their own.
		configure();
	}

	@Override
	public void trackReferrer(Context context,
			Intent intent,
			Map<String, String> map, boolean enableVerCode) {
		// An empty map sends nothing. With utm_source=a, utm_medium=b, utm_campaign=c and
		// enableVerCode true at version 7, the event is "Referrer7" with description "a/b" and
		// type "c".
		if (!map.isEmpty()) {
			String refCategory = new StringBuilder(map.get("utm_source"))
					.append("/").append(map.get("utm_medium")).toString();
			String refAction = map.get("utm_campaign");
			StringBuilder refEvent = new StringBuilder(REFERRER);
			if (enableVerCode) {
				refEvent.append(getVersionCode());
			}
			trackEvent(refEvent.toString(), refCategory, refAction);
		}
	}

	@Override
	public void trackEventRange(String event, String description, long value,
			long range) {
		// Reports the bucket of the given size that the value falls in
		// instead of the exact value

		String rangeStr;
		// Example: value 25 with range 10 gives group 2, bounds 21 and 30, so "21-30"; value 5
		// gives "0-10" because a zero lower bound is not bumped. Division truncates toward zero,
		// so -5 also lands in "0-10". MessageFormat uses the default locale's number grouping, so
		// large bounds may contain separators. A range of zero or less reports the exact value.
		if (range > 0) {
			long rangeGroup = value / range;
			long minRange = range * rangeGroup;
			minRange = minRange > 0 ? minRange + 1 : minRange;
			long maxRange = range * (rangeGroup + 1);
			rangeStr = MessageFormat.format("{0}-{1}", minRange, maxRange);
		} else {
			rangeStr = Long.toString(value);
		}
		trackEvent(event, description, rangeStr);
	}

	@Override
	public void trackPageView(String pageName) {

		if (sessionStarted && !dryRun) {
			doTrackPageView(pageName);
		} else {
			if (debugEnabled) {
				logMessage("Session is not up. Please check your configuration");
			}
		}
	}

	@Override
	public void trackEvent(String event, String description, String type) {
		if (sessionStarted && !dryRun) {
			doTrackEvent(event, description, type);
		} else {
			if (debugEnabled) {
				StringBuilder logBuilder = new StringBuilder("Session is ");
				if (!sessionStarted) {
					logBuilder.append("not");
				}
				logBuilder.append("up. TrackingDryRun is ");
				if (dryRun) {
					logBuilder.append("enabled");
				} else {
					logBuilder.append("disabled");
				}
				logMessage(logBuilder.toString());
			}
		}
	}

	protected abstract void doTrackPageView(String pageName);

	protected abstract void doTrackEvent(String event, String description,
			String type);

	public abstract void logMessage(String message);

	@Override
	public String getName() {
		return "DefaultTracker";
	}

	protected int getVersionCode() {
		// Falls back to 0 when the package manager cannot find this app's own package.
		int ver = 0;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			ver = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
			Log.w(LOG_TAG, "Unable to obtain full version number, "
					+ "falling back to zero");
		}
		return ver;
	}

	protected String getPackageName() {
		// Returns an empty string if reading the package name throws.
		String lbl = "";
		try {
			lbl = context.getPackageName();
		} catch (Exception ex) {
			Log.w(LOG_TAG, "Unable to obtain package Name, "
					+ "falling back to zero");
		}
		return lbl;
	}

}
