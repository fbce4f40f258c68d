/*
 * Runs an AssetManager-backed group through two phases. preload queues the assets once through
 * preloadAssets. update, or the blocking load, then drives the manager until progress reaches 1,
 * after which afterloadAssets runs exactly once. unload clears the manager and resets both flags
 * so that the next preload queues everything again.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

/**
 * An {@code AssetGroup} implementation that uses an {@code AssetManager} to load all
 * assets asynchronously.
 * 
 */
public abstract class BaseAssetGroup implements AssetGroup {

	private static final String TAG = "BaseManagedAssetGroup";

	protected AssetManager assetManager;

	/**
	 * Set by preload and cleared by unload; without it, isLoaded and isLoading both report false.
	 */
	private boolean preloaded;
	/**
	 * Guards afterloadAssets so it runs once per load cycle, however many times update or load
	 * call afterload.
	 */
	protected boolean afterLoaded;

	protected BaseAssetGroup() {
		assetManager = new GameAssetManager();
		// Registers this manager statically with Texture, so the most recently constructed group's
		// manager is the one Texture uses.
		Texture.setAssetManager(assetManager);
	}

	/**
	 * Queues all needed assets on the asset manager
	 */
	protected abstract void preloadAssets(AssetManager assetManager);

	/**
	 * Afterload all needed assets once the asset manager has loaded them
	 */
	protected abstract void afterloadAssets(AssetManager assetManager);

	@Override
	public void update() {
		assetManager.update();
		// Once the manager finishes, every later update call also reaches afterload, and the
		// afterLoaded flag makes those calls no-ops.
		if (assetManager.getProgress() == 1.0f)
			afterload();
	}

	@Override
	public boolean isLoaded() {
		// The preloaded check matters because an AssetManager with nothing queued already reports
		// progress 1.
		return preloaded && assetManager.getProgress() == 1.0f;
	}

	@Override
	public boolean isLoading() {
		return preloaded && assetManager.getProgress() < 1.0f;
	}

	@Override
	public void preload() {
		if (!preloaded) {
			if (GameSettings.logEnabled)
				Gdx.app.log(TAG, "Preloading asset group " + getClass().getSimpleName());
			preloadAssets(assetManager);
			preloaded = true;
		} else {
			if (GameSettings.logEnabled)
				Gdx.app.log(TAG,
						"Ignoring preload call. Already loading asset group "
								+ getClass().getSimpleName());
		}
	}

	protected void afterload() {
		if (!isLoaded()) {
			// Calling afterload before loading completes is rejected here.
			throw new IllegalStateException("Assets are not fully loaded");
		}
		if (!afterLoaded) {
			if (GameSettings.logEnabled)
				Gdx.app.log(TAG, "Preloading of asset group " + getClass().getSimpleName()
						+ " is complete. Afterloading...");
			afterloadAssets(assetManager);
			afterLoaded = true;
		}
	}

	@Override
	public void load() {
		if (!isLoaded()) {
			preload();
			if (GameSettings.logEnabled)
				Gdx.app.error("AssetGroupManager", "Warning: Synchronous loading of asset group "
						+ getClass().getSimpleName() + ". Render thread will freeze!");
			// Blocks until every queued asset has loaded.
			assetManager.finishLoading();
		} else {
			if (GameSettings.logEnabled)
				Gdx.app.log("AssetGroupManager",
						getClass().getSimpleName() + " has finished loading already.");
		}
		// Reached from both branches, so a group that is already loaded is still afterloaded if
		// update never did it.
		afterload();
	}

	@Override
	public void unload() {
		if (GameSettings.logEnabled)
			Gdx.app.log(TAG, "Unloading asset group " + getClass().getSimpleName());
		preloaded = false;
		afterLoaded = false;
		assetManager.clear();
	}

	@Override
	public float getProgress() {
		return assetManager.getProgress();
	}
}
