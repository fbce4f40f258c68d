/*
 * The token arguments are ignored because fetchProfile re-checks the session, and retry is passed
 * on unchanged. profileCallback is called with a null state and no null check, so it must be
 * non-null.
 */
package unnamed;

/**
 * Replays fetchProfile after login. If login fails, profileCallback gets the error.
 */
class ProfileAfterLogin implements TokenCallback {
    final FacebookService service;
    final ProfileCallback profileCallback;
    final boolean retry;

    ProfileAfterLogin(FacebookService service, ProfileCallback profileCallback, boolean retry) {
        this.service = service;
        this.profileCallback = profileCallback;
        this.retry = retry;
    }

    @Override
    public void onToken(String t, long expires) {
        service.fetchProfile(profileCallback, retry);
    }

    @Override
    public void onError(Exception e) {
        profileCallback.onError(e, null);
    }
}
