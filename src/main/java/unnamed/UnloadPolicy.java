package unnamed;

/**
 * Defines the unload behavior for an {@code AssetGroup}.
 * 
 */
public enum UnloadPolicy {

	/** Never unload the AssetGroup once it has been preloaded. **/
	NEVER,

	/**
	 * Unload the AssetGroup as soon as it is released.
	 **/
	IMMEDIATE_AFTER_USE;

}
