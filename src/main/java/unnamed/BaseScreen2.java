package unnamed;

/**
 * Abstract base class for objects that load their assets when resumed.
 */
public abstract class BaseScreen2 {

	/**
	 * Loads all needed assets as not reloadable.
	 */
	public synchronized void onResume() {
		onLoad(false);
	}

	/**
	 * Calls {@link #onResume()} and then loads all needed assets again with the
	 * given flag.
	 */
	public final synchronized void resume(boolean reloadable) {
		// onLoad runs twice: once with false through onResume, then with the given flag.
		onResume();
		onLoad(reloadable);
	}

	/**
	 * Load all needed assets.
	 */
	protected abstract void onLoad(boolean reloadable);

	public abstract Class<? extends AssetGroup> getAssetGroupClass();

}
