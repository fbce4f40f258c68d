/*
 * Receives a token with its expiration value, or an exception.
 */
package unnamed;

public interface TokenCallback {
	void onToken(String token, long expiration);
	void onError(Exception e);
}
