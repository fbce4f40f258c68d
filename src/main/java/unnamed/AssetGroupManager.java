package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IdentityMap;

/** 
 * Manages a set of AssetGroup objects.
 * 
 */
public class AssetGroupManager implements AssetGroupRegistry {

	public static final String TAG = "AssetGroupManager";

	/** Map of all managed groups */
	protected IdentityMap<Class<? extends AssetGroup>, AssetGroup> groups;

	/**
	 * Constructor
	 */
	public AssetGroupManager() {
		this.groups = new IdentityMap<Class<? extends AssetGroup>, AssetGroup>();
	}

	/**
	 * Register an {@code AssetGroup}
	 */
	public AssetGroupManager add(AssetGroup group) {
		if (GameSettings.logEnabled) {
			Gdx.app.log(TAG, "Managing " + group.getClass().getSimpleName());
		}
		// Keyed by the exact runtime class. Registering another group of the same class replaces
		// the first, and lookup by a superclass finds nothing.
		groups.put(group.getClass(), group);
		return this;
	}

	/**
	 * Returns an asset group instance by its class
	 * 
	 * @param clazz
	 *            Asset group class
	 */
	public <T extends AssetGroup> T get(Class<T> clazz) {
		// An unregistered class yields null and a NullPointerException. Otherwise the group is
		// loaded synchronously if needed and always afterloaded.
		AssetGroup group = groups.get(clazz);
		group.load();
		return (T) group;
	}

	/**
	 * Returns true if the asset group is loaded completely
	 */
	public <T extends AssetGroup> boolean isLoaded(Class<T> clazz) {
		// Like get, getProgress and release, this throws NullPointerException for an unregistered
		// class. Only preload reports it with its own message.
		return groups.get(clazz).isLoaded();
	}

	/**
	 * Preloads an asset group for later use. Once all assets in this asset
	 * group are loaded, the group will be afterloaded
	 * 
	 * @param clazz
	 *            Class of the group to be preloaded
	 */
	public <T extends AssetGroup> void preload(Class<T> clazz) {
		AssetGroup group = groups.get(clazz);
		if (group != null) {
			group.preload();
		} else {
			throw new RuntimeException("Unable to preload " + clazz.getSimpleName()
					+ ". Asset group not registered in this manager.");
		}
	}

	/**
	 * Updates all managed asset groups and makes asset groups afterload()
	 * assets if all assets in a group are loaded
	 */
	public void update() {
		for (AssetGroup group : groups.values()) {
			// Only groups preloaded and still below progress 1 are updated. The update that
			// reaches 1 runs afterload.
			if (group.isLoading()) {
				group.update();
			}
		}
	}

	/**
	 * Unloads all managed asset groups. Should be called from
	 * {@link BaseScreen2#onResume()}
	 */
	public void unloadAll() {
		for (AssetGroup group : groups.values()) {
			group.unload();
		}
	}

	/**
	 * Obtains an asset group and notifies the AssetGroupManager. Depending on
	 * the asset group's {@code UnloadPolicy} the asset group might chose to
	 * unload itself instantly
	 * 
	 * @param clazz
	 *            Class of the asset group to be released
	 */
	public <T extends AssetGroup> void release(Class<T> clazz) {
		AssetGroup group = groups.get(clazz);
		// Only IMMEDIATE_AFTER_USE unloads here; any other policy keeps the group loaded.
		if (group.getUnloadPolicy().equals(UnloadPolicy.IMMEDIATE_AFTER_USE)) {
			group.unload();
		} else if (GameSettings.logEnabled) {
			Gdx.app.log(
					TAG,
					clazz.getSimpleName() + " released but not unloaded due to UnloadPolicy: "
							+ UnloadPolicy.NEVER);
		}
	}

	/**
	 * @return preloading progress of assets
	 **/
	public <T extends AssetGroup> float getProgress(Class<T> clazz) {
		return groups.get(clazz).getProgress();
	}

}
