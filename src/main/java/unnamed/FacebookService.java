/*
 * Wraps a FacebookSession and a FacebookRequestRunner to log in and send Graph requests, and the
 * constructor restores the saved token from SessionTokens. Each posting or fetching method checks
 * that the session is open, fills a Bundle and hands it to the runner with a listener. When the
 * session is closed and retry is set, it starts a login with an after-login callback that calls
 * the same method again with the same arguments; otherwise it logs and drops the request. Login
 * results arrive through handleLoginCallback, which must be fed the activity result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookService implements FacebookAdapter {
    private static final String TAG = "FacebookService";
    /**
     * Requested on every interactive login by FacebookLoginRunnable.
     */
    static final String PERMISSIONS[] = new String[] {"publish_stream", "publish_actions"};
    /**
     * Read by the login runnable and cast to Activity there and in loginWithCallback, so it must
     * be an Activity.
     */
    Context context;
    FacebookSession session;
    private FacebookRequestRunner graph;
    /**
     * Prefix for action paths: namespace "game" and action "win" post to "me/game:win".
     */
    private final String actionNamespace;

    public FacebookService(Activity activity, String applicationId, String actionNamespace) {
        this.context = activity;
        this.session = new FacebookSession(applicationId);
        this.graph = new FacebookRequestRunner(session);
        this.actionNamespace = actionNamespace;
        restoreSession();
    }

    /**
     * A null token or a zero expiry counts as nothing stored, and that part of the session is left
     * untouched.
     */
    public void restoreSession() {
        String token = ServiceLocator.getInstance().getClient().getFbAccessToken();
        long expires = ServiceLocator.getInstance().getClient().getFbTokenExpires();
        if (token != null) {
            session.setAccessToken(token);
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "Found access token");
        }
        if (expires != 0) {
            session.setExpiresAt(expires);
        }
    }

    @Override
    public void login(boolean forceLogin) {
        loginWithCallback(forceLogin, null);
    }

    @Override
    public void loginWithCallback(boolean forceLogin, TokenCallback callback) {
        if (GameSettings.debugLogging) Gdx.app.log(TAG, "Logging into facebook");
        // Without forceLogin, an open session answers at once on the calling thread with the
        // current token and expiry. Otherwise the login runs on the UI thread and the callback
        // fires later.
        if (!forceLogin && session.isOpened()) {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "No need to login, token is still valid");
            if (callback != null)
                callback.onToken(session.getAccessToken(), session.getExpiresAt());
        } else {
            ((Activity) context).runOnUiThread(new FacebookLoginRunnable(this, callback));
        }
    }

    @Override
    public boolean isLoggedIn() {
        return session.isOpened();
    }

    @Override
    public void postMessage(String message, boolean retry) {
        if (session.isOpened()) {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "posting message=" + message);
            Bundle params = new Bundle();
            params.putString("message", message);
            graph.request("me/feed", params, "POST", new WallPostListener(), null);
        } else if (retry) {
            // PostMessageAfterLogin ignores login failure, so a failed login drops the message
            // without notice.
            loginWithCallback(false, new PostMessageAfterLogin(this, message, retry));
        } else {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "user is not logged in. Cannot post");
        }
    }

    @Override
    public void publishAction(String action, String objectPropertyName, String objectUrl, ActionCallback callback) {
        // An empty map adds no properties beyond the object URL.
        publishActionWithProperties(action, objectPropertyName, objectUrl, Collections.<String, String>emptyMap(), callback);
    }

    @Override
    public void publishActionWithProperties(String action, String objectPropertyName, String objectUrl, Map<String, String> toPublish, ActionCallback callback) {
        // There is no login fallback here: with a closed session only a log line is written and
        // the callback is not called.
        if (session.isOpened()) {
            if (GameSettings.debugLogging)
                Gdx.app.log(TAG, "publishing action [action=" + action + ", objectPropertyName=" + objectPropertyName + ", objectUrl" + objectUrl);
            String actionName = "me/" + actionNamespace + ":" + action;
            Bundle bundle = new Bundle();
            bundle.putString(objectPropertyName, objectUrl);
            // Extra properties go in after the object property, so a key equal to
            // objectPropertyName replaces the URL. For a win, "score" and "stars" are added.
            for (Map.Entry<String, String> entry : toPublish.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            graph.request(actionName, bundle, "POST", new GraphRequestListener(callback), null);
        } else {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "user is not logged in. Cannot post");
        }
    }

    @Override
    public void fetchFriends(FriendsCallback callback, boolean retry) {
        if (session.isOpened()) {
            Bundle params = new Bundle();
            params.putString("fields", "installed,picture,name");
            // Requests installed, picture and name. FriendsRequestListener reads these plus the
            // id, and fails the whole list if any is missing. Unlike the posting calls, this uses
            // the request overload with no HTTP method.
            graph.request("me/friends", params, new FriendsRequestListener(callback), null);
        } else if (retry) {
            loginWithCallback(false, new FriendsAfterLogin(this, callback, retry));
        } else {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "user is not logged in. Cannot post");
        }

    }

    @Override
    public void fetchProfile(ProfileCallback callback, boolean retry) {
        if (GameSettings.debugLogging) Gdx.app.log(TAG, "obtaining profile data");
        if (session.isOpened()) {
            Bundle bundle = new Bundle();
            // ProfileRequestListener reads first_name, picture and the id from this reply.
            bundle.putString("fields", "first_name,picture");
            graph.request("me", bundle, new ProfileRequestListener(callback), null);

        } else if (retry) {
            loginWithCallback(false, new ProfileAfterLogin(this, callback, retry));
        } else {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "user is not logged in. Cannot post");
        }

    }

    @Override
    public void postMessageWithLinks(String message, String picture, String name, String caption, String description, String link, boolean retry) {
        if (session.isOpened()) {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "posting message=" + message);
            Bundle params = new Bundle();
            params.putString("message", message);
            params.putString("picture", picture);
            params.putString("name", name);
            params.putString("caption", caption);
            params.putString("description", description);
            params.putString("link", link);
            graph.request("me/feed", params, "POST", new WallPostListener(), null);
        } else if (retry) {
            loginWithCallback(false, new FeedPostAfterLogin(this, message, picture, name, caption, description, link, retry));
        } else {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "user is not logged in. Cannot post");
        }
    }

    @Override
    public void submitPhotoBytes(byte[] imageBytes, String message, ActionCallback callback, boolean retry) {
        if (session.isOpened()) {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "submitting photo with msg=" + message);
            Bundle params = new Bundle();
            params.putString("message", message);
            // The raw image bytes go under "picture", whereas submitPhotoUrl sends a URL under
            // "url".
            params.putByteArray("picture", imageBytes);
            graph.request("me/photos", params, "POST", new GraphRequestListener(callback), null);
        } else if (retry) {
            loginWithCallback(false, new PhotoBytesAfterLogin(this, imageBytes, message, callback, retry));
        } else {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "user is not logged in. Cannot submit photo");
        }
    }

    @Override
    public void submitPhotoUrl(String url, String message, ActionCallback callback, boolean retry) {
        if (session.isOpened()) {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "submitting photo with msg=" + message);
            Bundle params = new Bundle();
            params.putString("message", message);
            params.putString("url", url);
            graph.request("me/photos", params, "POST", new GraphRequestListener(callback), null);
        } else if (retry) {
            loginWithCallback(false, new PhotoUrlAfterLogin(this, url, message, callback, retry));
        } else {
            if (GameSettings.debugLogging) Gdx.app.log(TAG, "user is not logged in. Cannot submit photo");
        }
    }

    @Override
    public void handleLoginCallback(int requestCode, int responseCode, Object data) {
        // data must be an Intent; the cast throws otherwise.
        Intent intent = (Intent) data;
        session.handleActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void logout() {
        // NoOpRequestListener discards the logout result and any error.
        graph.logout(context, new NoOpRequestListener(this));
    }

    @Override
    public void extendAccessToken() {
        // Refreshes the token without a listener, so nothing reports the outcome.
        session.refreshAccessToken(context, null);
    }


    public Context getContext() {
        return context;
    }

    /**
     * The picture field may be a plain URL string or an object such as {"data":{"url":"U"}}; both
     * give U. A missing data or url key raises JSONException.
     */
    static String extractPictureUrl(Object object) throws JSONException {
        return
                object instanceof String
                        ? (String) object
                        : ((JSONObject) object).getJSONObject("data").getString("url");
    }
}
