/*
 * String key-value settings storage with a bulk read and a reset of progress keys.
 */
package unnamed;

import com.badlogic.gdx.utils.ObjectMap;

public interface SettingsStore {
	ObjectMap<String, String> getAll();

	void setValue(String key, String value);

	void resetProgress();
}
