/*
 * The token arguments are ignored because submitPhotoUrl re-checks the session, and retry is
 * passed on unchanged. onError calls the callback with a null state and no null check, so a
 * callback is required; AchievementShareAdapter always supplies one.
 */
package unnamed;

/**
 * Replays submitPhotoUrl after login. If login fails, the ActionCallback gets the error.
 */
class PhotoUrlAfterLogin implements TokenCallback {
    final FacebookService service;
    final String photoUrl;
    final String message;
    final ActionCallback callback;
    final boolean retry;

    PhotoUrlAfterLogin(FacebookService service, String photoUrl, String message, ActionCallback callback, boolean retry) {
        this.service = service;
        this.photoUrl = photoUrl;
        this.message = message;
        this.callback = callback;
        this.retry = retry;
    }

    @Override
    public void onToken(String t, long expires) {
        service.submitPhotoUrl(photoUrl, message, callback, retry);
    }

    @Override
    public void onError(Exception e) {
        callback.onError(e, null);
    }
}
