package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push client's stored values (ids, user parameters, config path), kept as strings in their own
 * preferences file.
 */
public class PrefsHelper {

	private static final String PREFS_NAME = "mns";
	static final String MNS_ID = "PARAM_MNSID";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The id the push server gave this device, "" while it has not registered.
	 */
	public static String getMnsId(Context context) {
		return getPrefs(context).getString(MNS_ID, "");
	}

	/**
	 * Returns null when the key was never stored.
	 */
	public static String getPreference(Context context, String key) {
		return getPrefs(context).getString(key, null);
	}

	/**
	 * A null value removes the key.
	 */
	public static void setPreference(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		editor.commit();
	}
}
