/*
 * The token arguments are ignored because fetchFriends re-checks the session itself, and the retry
 * flag is passed on unchanged. The error reaches friendsCallback with a null state and no null
 * check, so friendsCallback must not be null.
 */
package unnamed;

/**
 * Replays fetchFriends after login. If login fails, friendsCallback gets the error.
 */
class FriendsAfterLogin implements TokenCallback {
    final FacebookService service;
    final FriendsCallback friendsCallback;
    final boolean retry;

    FriendsAfterLogin(FacebookService service, FriendsCallback friendsCallback, boolean retry) {
        this.service = service;
        this.friendsCallback = friendsCallback;
        this.retry = retry;
    }

    @Override
    public void onToken(String t, long expires) {
        service.fetchFriends(friendsCallback, retry);
    }

    @Override
    public void onError(Exception e) {
        friendsCallback.onError(e, null);
    }
}
