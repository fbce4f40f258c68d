/*
 * Implements the social adapter interface by passing every call, with its arguments unchanged, to
 * another adapter given at construction. No state is kept besides that adapter, and nothing is
 * checked or transformed, so results, callbacks and failures all come straight from the delegate.
 * Wrapping an adapter this way gives a separate class that can override single calls while keeping
 * the rest.
 */
package unnamed;

import java.util.Map;

public class DelegatingSocialClient implements FacebookAdapter {
    /**
     * Receives every call; if it is null, the first forwarded call throws a NullPointerException.
     */
    private final FacebookAdapter delegate;

    public DelegatingSocialClient(FacebookAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void login(boolean readPermissions) {
        delegate.login(readPermissions);
    }

    @Override
    public void loginWithCallback(boolean readPermissions, TokenCallback callback) {
        delegate.loginWithCallback(readPermissions, callback);
    }

    @Override
    public boolean isLoggedIn() {
        return delegate.isLoggedIn();
    }

    @Override
    public void extendAccessToken() {
        delegate.extendAccessToken();
    }

    @Override
    public void postMessage(String text, boolean login) {
        delegate.postMessage(text, login);
    }

    @Override
    public void fetchProfile(ProfileCallback callback, boolean login) {
        delegate.fetchProfile(callback, login);
    }

    @Override
    public void fetchFriends(FriendsCallback callback, boolean login) {
        delegate.fetchFriends(callback, login);
    }

    @Override
    public void postMessageWithLinks(String text, String iconSource, String linkCaption, String linkDescription, String linkSource, String linkLocation, boolean login) {
        delegate.postMessageWithLinks(text, iconSource, linkCaption, linkDescription, linkSource, linkLocation, login);
    }

    @Override
    public void publishActionWithProperties(String action, String object, String objectType, Map<String, String> objectProperties, ActionCallback callback) {
        delegate.publishActionWithProperties(action, object, objectType, objectProperties, callback);
    }

    @Override
    public void publishAction(String action, String object, String objectType, ActionCallback callback) {
        delegate.publishAction(action, object, objectType, callback);
    }

    @Override
    public void submitPhotoBytes(byte[] bytes, String message, ActionCallback callback, boolean login) {
        delegate.submitPhotoBytes(bytes, message, callback, login);
    }

    @Override
    public void submitPhotoUrl(String url, String message, ActionCallback callback, boolean login) {
        delegate.submitPhotoUrl(url, message, callback, login);
    }

    @Override
    public void handleLoginCallback(int requestCode, int resultCode, Object intent) {
        // The intent is passed through as a plain Object, with no cast or inspection here.
        delegate.handleLoginCallback(requestCode, resultCode, intent);
    }

    @Override
    public void logout() {
        delegate.logout();
    }
}
