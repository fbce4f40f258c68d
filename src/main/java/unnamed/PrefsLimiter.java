/*
 * Base for limiters that persist values in the "i12l.sharedPrefs" file, which also holds the
 * manager's "i12l.config" and "i12l.parser.version" keys, so limiter keys must not clash with
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

public abstract class PrefsLimiter implements Limiter {

	protected SharedPreferences prefs;

	public void init(String id, Properties properties, Context context) {
		// Must run before any helper below uses prefs. Missing keys read as 0 or "".
		prefs = context.getSharedPreferences("i12l.sharedPrefs", Context.MODE_PRIVATE);
	}

	protected void saveString(String key, String value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}

	protected String getString(String key) {
		return prefs.getString(key, "");
	}

	protected void saveInt(String key, int value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	protected int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	abstract String getCounterKey();
}
