/*
 * Reports an install referrer to an MDOTM receiver URL built from the referrer, the package name,
 * the device id and the Android id, and sends it on a background thread. Page views and events
 * only log, and the session calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Implementation of MDOTM referrer tracking API. This implementation is
 * configured to be used as a referrer tracker only.
 **/
public class MdotmTracker extends DefaultTracker {

	private static final String LOG_TAG = "MdotmTracker";
	/**
	 * MdotmRequestThread reads these public fields; referrerUrl is set just before that thread
	 * starts.
	 */
	public String referrerUrl = "";
	public String deviceId = "0";
	public String androidId = "0";

	public MdotmTracker(Context context) {
		super(context);

	}

	/**
	 * Sets nothing, so key, debugEnabled and dryRun keep their defaults of null, false and false.
	 */
	@Override
	public void configure() {
	}

	@Override
	protected void doTrackPageView(String pageName) {
		logMessage("PageView Tracking not supported");
	}

	@Override
	protected void doTrackEvent(String event, String description, String type) {
		logMessage("Event Tracking not supported");
	}

	@Override
	public void trackReferrer(Context context, Intent intent,
			Map<String, String> refferrer, boolean enableVerCode) {
		// The map and enableVerCode are ignored; only the intent's "referrer" extra is used.
		if (!dryRun) {
			// Marker values tell a failed lookup apart from an absent extra.
			String referrer = "exception_found_retrieving_referrer";
			try {
				referrer = intent.getStringExtra("referrer");
				if (referrer == null) {
					referrer = "null_referrer_found";
				}
			} catch (Exception e) {
				// Do Nothing
			}
			try {
				// System services use the context passed in, while the package name comes from the
				// context the tracker was built with.
				TelephonyManager mngr = (TelephonyManager) (context
						.getSystemService(Context.TELEPHONY_SERVICE));
				// Falls back to "0" when the id is null or the lookup throws.
				deviceId = mngr.getDeviceId();
				if (deviceId == null) {
					deviceId = "0";
				}
			} catch (Exception e) {
				deviceId = "0";
			}

			try {
				androidId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (androidId == null) {
					androidId = "0";
				}
			} catch (Exception e) {
				androidId = "0";
			}

			String apkName = getPackageName();

			// Each value is URL-encoded with the platform default charset before being joined into
			// the query string.
			referrerUrl = "http://ads.mdotm.com/ads/receiver.php?referrer=" + URLEncoder.encode(referrer)
					+ "&package=" + URLEncoder.encode(apkName) + "&deviceid=" + URLEncoder.encode(deviceId)
					+ "&androidid=" + URLEncoder.encode(androidId);
			Log.i(LOG_TAG, "Tracking referred " + referrerUrl);
			// The request runs off the calling thread; nothing waits for it or reports its result.
			Thread thread = new MdotmRequestThread(MdotmTracker.this);
			thread.start();
		} else {
			Log.i(LOG_TAG,
					"Tracking dry run enabled. Will not submit anything");
		}
	}

	@Override
	public void logMessage(String msg) {
		Log.d(LOG_TAG, msg);
	}

	@Override
	public void startSession() {
	}

	@Override
	public void endSession() {
	}

}
