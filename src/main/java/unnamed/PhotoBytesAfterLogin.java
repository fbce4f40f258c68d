package unnamed;

/**
 * Replays submitPhotoBytes after login. The array is held by reference, so changes made before
 * replay are uploaded. On login failure the callback gets the error.
 */
class PhotoBytesAfterLogin implements TokenCallback {
    final FacebookService service;
    final byte[] photoBytes;
    final String message;
    final ActionCallback callback;
    final boolean retry;

    PhotoBytesAfterLogin(FacebookService service, byte[] photoBytes, String message, ActionCallback callback, boolean retry) {
        this.service = service;
        this.photoBytes = photoBytes;
        this.message = message;
        this.callback = callback;
        this.retry = retry;
    }

    @Override
    public void onToken(String t, long expires) {
        service.submitPhotoBytes(photoBytes, message, callback, retry);
    }

    @Override
    public void onError(Exception e) {
        callback.onError(e, null);
    }
}
