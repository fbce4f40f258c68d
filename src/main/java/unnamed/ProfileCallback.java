/*
 * Receives a profile's id and username, or an exception with a tag.
 */
package unnamed;

public interface ProfileCallback {
	void onProfile(String id, String username);
	void onError(Exception e, Object tag);
}
