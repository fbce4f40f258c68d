/*
 * An AssetManager that keeps the most recently constructed instance in a static field and turns a
 * null result from get into AssetNotFoundException.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;

public class GameAssetManager extends AssetManager {

	private static GameAssetManager instance;

	public static GameAssetManager getInstance() {
		return instance;
	}

	public GameAssetManager() {
		instance = this;
	}

	@Override
	public synchronized <T> T get(String fileName, Class<T> type) {
		T asset = super.get(fileName, type);
		if (asset == null) {
			throw new AssetNotFoundException(fileName);
		}
		return asset;
	}
}
