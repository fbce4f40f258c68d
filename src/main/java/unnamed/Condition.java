package unnamed;

/**
 * Condition for saving data to cache.
 * 
 * 
 */
public interface Condition {

	/** @return True if the condition is met. */
	public boolean isMet();
}
