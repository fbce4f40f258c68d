package unnamed;

/**
 * An {@code AssetGroup} provides a simple aggregation of assets that logically
 * belong together in a particular context.
 * 
 */
public interface AssetGroup {

	/**
	 * Returns the {@code UnloadPolicy} for this asset group
	 */
	public UnloadPolicy getUnloadPolicy();

	/**
	 * Tells the AssetGroup to update itself. This may include notifying the
	 * underlying AssetManager and load new assets.
	 */
	void update();

	/**
	 * Returns true if all assets associated with this AssetGroup are loaded
	 */
	boolean isLoaded();

	/**
	 * Returns true if any of the assets associated with this AssetGroup are
	 * being loaded
	 */
	boolean isLoading();

	/**
	 * Notifies the AssetGroup to load needed assets asynchronously
	 */
	void preload();

	/**
	 * Forces synchronous loading of all assets if they aren't already loaded
	 */
	void load();

	/**
	 * Notifies the AssetGroup to discard its assets.
	 */
	void unload();

	/**
	 * Fraction of queued assets loaded, from 0 to 1. BaseAssetGroup treats exactly 1 as complete
	 * and reports 1 when nothing is queued.
	 */
	float getProgress();
}
