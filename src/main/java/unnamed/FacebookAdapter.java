/*
 * Declares the social-network operations the game uses: login and logout, token extension, profile
 * and friend lookups, photo submission, posts, and open-graph style actions. Results come back
 * through the callback parameters rather than return values, and isLoggedIn is the only method
 * that returns one.
 */
package unnamed;

import java.util.Map;

public interface FacebookAdapter {

	/**
	 * The payload is typed Object, so this interface names no platform type.
	 */
	public void handleLoginCallback(int requestCode, int resultCode, Object data);
	public void fetchFriends(FriendsCallback callback, boolean resubmit);
	public void fetchProfile(ProfileCallback callback, boolean resubmit);
	public void submitPhotoUrl(String link, String caption, ActionCallback callback, boolean resubmit);
	public void publishAction(String action, String objectType, String objectUrl, ActionCallback callback);
	public void postMessageWithLinks(String message, String title, String caption, String link, String picture, String authorizeMessage, boolean resubmit);
	public void publishActionWithProperties(String action, String objectPropertyName, String objectUrl, Map<String, String> additionalProps, ActionCallback callback);
	public void postMessage(String message, boolean resubmit);
	public void login(boolean change);
	public void loginWithCallback(boolean change, TokenCallback callback);
	public void submitPhotoBytes(byte[] bytes, String caption, ActionCallback callback, boolean resubmit);
	public boolean isLoggedIn();
	public void logout();
	public void extendAccessToken();
}
