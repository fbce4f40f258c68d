/*
 * Loads a JSON tracking configuration from the app's assets, registers one tracker per supported
 * back-end name, and starts the sessions of the trackers the configuration lists. Page view, event
 * and range calls then fan out to the active trackers. Referrer calls go to the configured
 * referrer trackers and the custom trackers, each inside its own start and end session. init must
 * succeed before tracking calls do anything, and shutdown ends active sessions and clears the
 * registry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obnomex.mobile.commons.tracking.config.TrackingLocalConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrackingManager {
	private static final String LOG_TAG = "TrackingManager";

	// Registered trackers, by name
	private static Map<String, Tracker> trackers;
	protected ArrayList<Tracker> activeTrackers;
	protected ArrayList<Tracker> customTrackers;

	protected boolean started = false;

	protected TrackingLocalConfig config;

	public TrackingManager() {
		super();
		// The registry is static but replaced here, so constructing another manager discards the
		// trackers that every existing manager was using.
		trackers = new HashMap<String, Tracker>();
		activeTrackers = new ArrayList<Tracker>();
		customTrackers = new ArrayList<Tracker>();
	}

	public void init(Context context, String configFile) {
		// A null or empty path falls back to the path held in a string resource.
		if (configFile == null || configFile.length() == 0) {
			configFile = context.getString(StringIds.tracking_local_configuration);
			Log.i(LOG_TAG, "Falling back to xml config file location ["
					+ configFile + "]");
		}

		config = loadConfig(context, configFile);
		// A failed load leaves started false, so every tracking call logs an error instead of
		// reporting.
		if (config == null) {
			Log.e(LOG_TAG, "Could not initialize. LocalConfig is null");
		} else {
			// Register trackers
			registerTrackers(context);
			// Start tracking sessions
			activeTrackers = new ArrayList<Tracker>();
			// Sessions start only for an Activity context. Otherwise activeTrackers stays empty
			// while started still becomes true, so tracking calls reach no tracker.
			if (context instanceof Activity) {
				for (String tracker : config.getTrackingApis()) {
					// Names must match registry keys exactly, such as "GA" or "FLURRY"; unknown
					// names are skipped without a log.
					Tracker activeTracker = trackers.get(tracker);
					if (activeTracker != null) {
						activeTracker.startSession();
						activeTrackers.add(activeTracker);
					}
				}
				for (String sdkName : config.getCustomSDKs()) {
					// Custom SDK trackers get a session start but are not added to activeTrackers,
					// so they receive no page views or events.
					Tracker sdkTracker = trackers.get(sdkName);
					if (sdkTracker != null) {
						//Track session starts on customTrackers 
						sdkTracker.startSession();
					}
				}
			}

			started = true;
		}
	}

	private void registerTrackers(Context context) {
		// Only missing names are filled, so a repeated init keeps the existing instances and their
		// session state.
		if (trackers.get("GA") == null) {
			trackers.put("GA", new GaTracker(context));
		}

		if (trackers.get("FLURRY") == null) {
			trackers.put("FLURRY", new FlurryTracker(context));
		}
		if (trackers.get("MDOTM") == null) {
			trackers.put("MDOTM", new MdotmTracker(context));
		}
		if (trackers.get("VET") == null) {
			trackers.put("VET", new VetReferrerTracker(context));
		}
		if (trackers.get("INMOBI") == null) {
			trackers.put("INMOBI", new InmobiTracker(context));
		}
		if (trackers.get("TAPJOY") == null) {
			trackers.put("TAPJOY", new TapjoyTracker(context));
		}
		if (trackers.get("REVMOB") == null) {
			trackers.put("REVMOB", new RevMobTracker(context));
		}
	}

	public void shutdown() {
		// Only active trackers get endSession. Clearing the static registry affects every manager.
		// config is kept, so a later trackReferrer still runs but logs each configured name as not
		// available.
		for (Tracker tracker : activeTrackers) {
			tracker.endSession();
		}
		trackers.clear();
		activeTrackers.clear();
		customTrackers.clear();

		started = false;
	}

	public void addCustomTracker(Tracker tracker) {
		// Null is ignored. Custom trackers receive only referrer calls, not page views or events.
		if (tracker != null) {
			Log.d(LOG_TAG, "Adding custom tracker to tracking list");
			customTrackers.add(tracker);
		}
	}

	protected TrackingLocalConfig loadConfig(Context context, String configFile) {
		InputStream cfgFileContents = null;
		try {
			// Any failure while opening or parsing, including a missing asset, is logged and
			// yields null. The finally block closes the stream in every case.
			cfgFileContents = context.getAssets().open(configFile);
			return createParser().parse(cfgFileContents,
					TrackingLocalConfig.class);
		} catch (Exception e) {
			Log.e("acme.version",
					"Error loading local configuration file. No tracking will be available",
					e);
			return null;
		} finally {
			if (cfgFileContents != null) {
				try {
					cfgFileContents.close();
				} catch (IOException ex) {
					// ignore, nothing else to do, really!
				}
			}
		}

	}

	protected ConfigParser<TrackingLocalConfig> createParser() {
		// Overridable hook for supplying a different parser.
		return new GsonConfigParser<TrackingLocalConfig>();
	}

	// *_*_* SPECIFIC TRACKING METHODS *_*_* //

	// Use this method to track any page view
	public void trackPageView(String pageName) {
		if (started) {
			for (Tracker tracker : activeTrackers) {
				tracker.trackPageView(pageName);
			}
		} else {
			Log.e(LOG_TAG,
					"Tracking Manager has not been initialized. Call the init method");
		}
	}

	// Use this method to track any events
	public void trackEvent(String event, String description, String type) {
		if (started) {
			// Tracking will not be done in case of dryrun.
			for (Tracker tracker : activeTrackers) {

				tracker.trackEvent(event, description, type);
			}
		} else {
			Log.e(LOG_TAG,
					"Tracking Manager has not been initialized. Call the init method");
		}
	}

	public void trackReferrer(Context context, Intent intent,
			Map<String, String> map) {
		// Forwards the referrer to the configured referrer trackers and to
		// the custom trackers.

		if (config != null && config.isEnableReferrerTracking()) {
			// Checks config rather than started, so this runs whenever a config loaded, even if
			// init started no sessions. Each tracker gets startSession, then the referrer, then
			// endSession.
			for (String tracker : config.getReferrerTrackingApis()) {
				Tracker activeTracker = trackers.get(tracker);
				if (activeTracker != null) {
					Log.d(LOG_TAG, "Forwarding call to Referrer Tracker "
							+ tracker);
					activeTracker.startSession();
					activeTracker.trackReferrer(context, intent, map,
							config.isReferrerTrackingVersion());
					activeTracker.endSession();
				} else {
					Log.e(LOG_TAG, "Referrer Tracker " + tracker
							+ " is not available");
				}
			}
			
			for( Tracker tracker : customTrackers ){
				if ( tracker != null ){
					Log.d(LOG_TAG, "Forwarding call to Custom Tracker "
							+ tracker.getName());
					tracker.startSession();
					tracker.trackReferrer(context, intent, map,
							config.isReferrerTrackingVersion());
					tracker.endSession();
				} else {
					Log.e(LOG_TAG, "Referrer Custom Tracker "
							+ tracker.getName() + " is not available");
				}
			} 

		} else {
			Log.i(LOG_TAG, "Referrer Tracking is not enabled");
		}
		
	}

	public void trackEventRange(String event, String description, long value,
			long range) {
		if (started) {
			// Tracking will not be done in case of dryrun.
			for (Tracker tracker : activeTrackers) {

				// Each tracker computes the bucket itself, so value 25 with range 10 reaches every
				// back end as "21-30".
				tracker.trackEventRange(event, description, value, range);
			}
		} else {
			Log.e(LOG_TAG,
					"Tracking Manager has not been initialized. Call the init method");
		}
	}

}
