// Stand-in for the Facebook client's session (not served; sign-in is not rebuilt): holds the token it is given, login always fails.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FacebookSession {

    final String appId;
    String accessToken;
    /**
     * The login request waiting for a token; no login is ever started here, so it stays null.
     */
    SessionRequest loginRequest;
    /**
     * Milliseconds since the epoch; 0 means the token does not expire.
     */
    private long expiresAt;

    public FacebookSession(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getExpires() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    /**
     * 0 means the token does not expire.
     */
    public void setExpiresIn(long millis) {
        expiresAt = millis == 0 ? 0 : System.currentTimeMillis() + millis;
    }

    /**
     * True while a token is held and has not expired.
     */
    public boolean isOpened() {
        return accessToken != null && (expiresAt == 0 || System.currentTimeMillis() < expiresAt);
    }

    /**
     * The sign-in service is not available, so the listener gets the failure at once.
     */
    public void open(Activity activity, String[] permissions, DialogCallback listener) {
        listener.onError(new ErrorCodeException("Facebook sign-in is not available"));
    }

    /**
     * No login activity is ever started, so there is no result to take.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * There is no token service to bind, so the token stays as it is; a listener gets the failure.
     */
    public void refreshAccessToken(Context context, LoginCallback2 listener) {
        if (listener != null) {
            listener.onError(new Error("Token service not available"));
        }
    }
}
