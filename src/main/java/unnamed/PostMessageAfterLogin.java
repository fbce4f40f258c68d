/*
 * Replays postMessage with the same text and retry flag once login succeeds. onError is empty, so
 * a failed login drops the message.
 */
package unnamed;

class PostMessageAfterLogin implements TokenCallback {
    final FacebookService service;
    final String message;
    final boolean retry;

    PostMessageAfterLogin(FacebookService service, String message, boolean retry) {
        this.service = service;
        this.message = message;
        this.retry = retry;
    }

    @Override
    public void onToken(String t, long expires) {
        service.postMessage(message, retry);
    }

    @Override
    public void onError(Exception e) {
    }
}
