/*
 * Fetches the config JSON from the manager's remote URL on a background thread. If the response
 * parses, it is stored in shared preferences, where readCachedConfig picks it up on the next init.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obnomex.mobile.commons.interstitial.config.InterstitialManagerConfig;

class ConfigUpdater implements Runnable {

	final InterstitialManager manager;
	final Context context;

	ConfigUpdater(InterstitialManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		String resp = HttpUtils.httpGet(manager.remoteUrl);

		if (resp != null) {
			try {
				// The parse result is discarded and serves only as a check: a response that throws
				// here is logged and never stored.
				manager.createParser().parse(resp, InterstitialManagerConfig.class);

				SharedPreferences.Editor edit = context.getSharedPreferences("i12l.sharedPrefs",
						Context.MODE_PRIVATE).edit();
				edit.putString("i12l.config", resp);
				// Version 1 is the value readCachedConfig requires before it will read the cached
				// string.
				edit.putInt("i12l.parser.version", 1);
				edit.commit();
			} catch (Exception e) {
				Log.e("example.i12l", "error updating config file from " + resp, e);
			}
		}
	}

}
