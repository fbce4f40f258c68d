/*
 * Implements the social-network adapter for desktop builds without any network work. Each method
 * at most writes a log line, and only when GameSettings.debug is set; logout is the exception and
 * always logs. No callback passed in is ever invoked, so a caller waiting for onResult, onFriends,
 * onProfile or onToken gets no answer.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

import java.util.Map;

public class FacebookDesktopAdapter implements FacebookAdapter {

	private static final String LOG_TAG = "FacebookDesktopAdapter";
	
	@Override
	public void login(boolean change) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Executing facebook login");

	}

	@Override
	public void loginWithCallback(boolean change, TokenCallback callback) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Executing facebook login");

	}

	/**
	 * Always false, so callers that check login see a logged-out user.
	 */
	@Override
	public boolean isLoggedIn() {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Checking facebook is logged");
		
		return false;
	}

	@Override
	public void extendAccessToken() {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Extending access token");

	}

	/**
	 * The boolean here is named extraPermission, while the interface calls it resubmit. Either way
	 * it is ignored.
	 */
	@Override
	public void fetchProfile(ProfileCallback callback, boolean extraPermission) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Obtaining FB profile info");

	}

	@Override
	public void fetchFriends(FriendsCallback callback, boolean extraPermission) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Obtaining FB friends");

	}

	@Override
	public void postMessage(String message, boolean extraPermission) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Posting to FB. Message=" + message);

	}

	@Override
	public void postMessageWithLinks(String message, String title,
			String caption, String link, String picture, String authorizeMessage, boolean extraPermission) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Posting to FB. Message=" + message);

	}

	@Override
	public void publishActionWithProperties(String action,
			String objectPropertyName, String objectUrl, Map<String, String> additionalProps, ActionCallback callback) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Publishing action to FB. actiob=" + action + ", objectPropertyName=" + objectPropertyName + ", objectUrl=" + objectUrl + ", additionalProperties=" + additionalProps);

	}

	@Override
	public void publishAction(String action, String objectType,
			String objectUrl, ActionCallback callback) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Publishing action to FB. actiob=" + action + ", objectPropertyName=" + objectType + ", objectUrl=" + objectUrl);
	}

	/**
	 * Only the caption is logged; the bytes and the callback are ignored.
	 */
	@Override																												
	public void submitPhotoBytes(byte[] bytes, String caption, ActionCallback callback, boolean resubmit) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Submiting fb photo with msg " + caption);

	}

	@Override
	public void submitPhotoUrl(String link, String caption,
			ActionCallback callback, boolean resubmit) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Submiting fb photo with msg " + caption);

	}

	@Override
	public void handleLoginCallback(int requestCode, int resultCode,
			Object data) {
		if (GameSettings.debug)
			Gdx.app.log(LOG_TAG, "Authorizing fb callback with code=" + requestCode);
	}

	@Override
	public void logout() {
		// Logs whether or not GameSettings.debug is set, unlike every other method in this class.
		Gdx.app.log(LOG_TAG, "Logging user out of facebook");		
	}

}
