/*
 * Receives the outcome of a platform request as either a result string or an error string.
 */
package unnamed;

public interface ResultCallback {
	void onResult(String result);

	void onError(String error);
}
