/*
 * Persists string settings in a properties file in external storage. The file is loaded lazily on
 * the first public call and mirrored in an ObjectMap cache, which getAll returns. Every write
 * rewrites the whole file, and resetProgress deletes progress-related keys before saving and
 * rebuilding the cache. IO failures surface as RuntimeException.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;

public class PropertiesSettingsStore implements SettingsStore {
	private static final String TAG = "PersistenceAdapter";
	private static final String SETTINGS_FILE = "candy-settings.properties";
	/**
	 * Stays null until the first load; a non-null value is the only guard against loading again.
	 */
	protected Properties properties = null;
	protected ObjectMap<String, String> cache;

	private void load() {
		if (properties == null) {
			try {
				properties = new Properties();
				FileHandle file = Gdx.files.external(SETTINGS_FILE);
				// Writes an empty properties file first so the read below always has a file to
				// open.
				if (!file.exists()) {
					OutputStream out = file.write(false);
					try {
						properties.store(out, "");
					} finally {
						out.close();
					}
				}

				properties.load(file.read());
				for (Object key : properties.keySet()) {
					if (GameSettings.loggingEnabled) {
						Gdx.app.log(TAG, "Loading: [" + key + ", " + properties.getProperty(key.toString()) + "]");
					}
				}
				// Created after the properties are loaded so refreshCache can fill it. getAll
				// returns this same map, so callers holding it see later setValue changes.
				cache = new ObjectMap<String, String>();
				refreshCache();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private void refreshCache() {
		cache.clear();
		for (Object key : properties.keySet()) {
			cache.put(key.toString(), properties.getProperty(key.toString()));
			if (GameSettings.loggingEnabled) {
				Gdx.app.log(TAG, "Loading: [" + key + ", " + properties.getProperty(key.toString()) + "]");
			}
		}
	}

	@Override
	public void setValue(String setting, String value) {
		load();
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Saving: [" + setting + ", " + value + "]");
		}
		// The file is written before the cache is updated. If save throws, properties already
		// holds the new value while the cache keeps the old one.
		properties.put(setting, value);
		save();
		cache.put(setting, value);
	}

	@Override
	public ObjectMap<String, String> getAll() {
		load();
		return cache;
	}

	@Override
	public void resetProgress() {
		load();
		// Removing through the key-set iterator deletes entries from the Properties itself; a key
		// such as "level-3-stars" matches the first prefix. Keys are cast to String, so a
		// non-String key would throw here.
		for (Iterator<Object> iter = properties.keySet().iterator(); iter.hasNext(); ) {
			String key = (String) iter.next();
			if (key.startsWith("level-") ||
					key.startsWith("achievement.") ||
					key.startsWith("level.featured") ||
					key.startsWith("kingdom-level-unlocked-") ||
					key.startsWith("kingdom-unlocked-")
			) {
				iter.remove();
			}
		}
		// Save runs before refreshCache, so the cache is rebuilt from exactly what was written.
		save();
		refreshCache();
	}

	private void save() {
		try {
			OutputStream out = Gdx.files.external(SETTINGS_FILE).write(false);
			try {
				properties.store(out, "");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
