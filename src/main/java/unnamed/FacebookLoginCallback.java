/*
 * Sits between the session's auth flow and the caller. On a new token it stores the token and
 * expiry in SessionTokens and clears the stored social id before forwarding. On failure it logs
 * and forwards the error. The wrapped callback may be null, as login passes none.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

class FacebookLoginCallback implements TokenCallback {
    final FacebookService service;
    private TokenCallback callback;

    public FacebookLoginCallback(FacebookService service, TokenCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onToken(String token, long expires) {
        if (GameSettings.debugLogging) Gdx.app.log("FacebookService", "fb login complete");
        SessionTokens sessionTokens = ServiceLocator.getInstance().getClient();
        sessionTokens.setFbAccessToken(token);
        sessionTokens.setFbTokenExpires(expires);
        sessionTokens.setFbSocialId(null);
        if (callback != null)
            callback.onToken(token, expires);
    }

    @Override
    public void onError(Exception e) {
        if (GameSettings.debugLogging) Gdx.app.log("FacebookService", "fb login failed, error follows: " + e);
        if (callback != null)
            callback.onError(e);
    }
}
