/*
 * Builds a group from AssetGroupItem parts and passes both loading phases to every item in the
 * order they were added. Items must be added before preload, because preloadAssets runs only once
 * per load cycle.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeAssetGroup extends BaseAssetGroup {
	protected final List<AssetGroupItem> items = new ArrayList<AssetGroupItem>();

	protected final AssetManager manager = new AssetManager();

	public void addItem(AssetGroupItem item) {
		items.add(item);
	}

	@Override
	protected void preloadAssets(AssetManager assetManager) {
		for (AssetGroupItem item : items) {
			item.preloadAssets(assetManager);
		}
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {
		for (AssetGroupItem item : items) {
			item.afterloadAssets(assetManager);
		}
	}
}
