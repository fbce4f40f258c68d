/*
 * Contract for one part of a composite asset group: it queues its assets, then reads them back
 * once they are loaded.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;

public interface AssetGroupItem {
	void preloadAssets(AssetManager assetManager);

	void afterloadAssets(AssetManager assetManager);
}
