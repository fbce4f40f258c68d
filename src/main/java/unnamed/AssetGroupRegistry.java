package unnamed;

/**
 * Groups are addressed by their class, not by instance. AssetGroupManager stores them in an
 * identity map keyed by the exact runtime class, so each class maps to at most one group.
 */
public interface AssetGroupRegistry {
	/**
	 * Returns an asset group instance by its class
	 * 
	 * @param clazz
	 *            Asset group class
	 */
	public <T extends AssetGroup> T get(Class<T> clazz);

	/**
	 * Updates all managed asset groups and makes asset groups afterload()
	 * assets if all assets in a group are loaded
	 */
	public void update();

	/**
	 * Unloads all managed asset groups. Should be called from
	 * {@link BaseScreen2#onResume()}
	 */
	public void unloadAll();

	/**
	 * Returns true if the asset group is loaded completely
	 */
	public <T extends AssetGroup> boolean isLoaded(Class<T> clazz);

	/**
	 * Preloads an asset group for later use. Once all assets in this asset
	 * group are loaded, the group will be afterloaded
	 * 
	 * @param clazz
	 *            Class of the group to be preloaded
	 */
	public <T extends AssetGroup> void preload(Class<T> clazz);

	/**
	 * Obtains an asset group and notifies the AssetGroupManager. Depending on
	 * the asset group's {@code UnloadPolicy} the asset group might chose to
	 * unload itself instantly
	 * 
	 * @param clazz
	 *            Class of the asset group to be released
	 */
	public <T extends AssetGroup> void release(Class<T> clazz);

	/**
	 * @return preloading progress of assets
	 **/
	public <T extends AssetGroup> float getProgress(Class<T> clazz);
}
