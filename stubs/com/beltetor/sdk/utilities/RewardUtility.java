// Stand-in for the rewards SDK (not in the tree): store-page preferences and permission checks.
package com.beltetor.sdk.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

public class RewardUtility {

	/**
	 * The store page's saved values ("web.last.known", "web.timestamp").
	 */
	public static Map<String, ?> getWebSharedPrefsMap(Context context) {
		return context.getSharedPreferences("sdkWebPrefs", Context.MODE_PRIVATE).getAll();
	}

	public static boolean checkPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Records when the store page was last shown.
	 */
	public static void saveGetJarTimestamp(Context context) {
		context.getSharedPreferences("GetJarClientPrefs", Context.MODE_PRIVATE).edit().putLong("lastShownTimestamp", System.currentTimeMillis()).commit();
	}
}
