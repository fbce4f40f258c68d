/*
 * Reports either a string result or an exception, each with the caller's tag object.
 */
package unnamed;

public interface ActionCallback {
	void onResult(String resultData, Object tag);
	void onError(Exception e, Object tag);
}
