/*
 * Holds every argument of postMessageWithLinks and replays the call once login hands over a token.
 * The token itself is ignored, since the service re-checks its own session. onError is empty, so a
 * failed login drops the post with no report.
 */
package unnamed;

class FeedPostAfterLogin implements TokenCallback {
    final FacebookService service;
    final String message;
    final String picture;
    final String name;
    final String caption;
    final String description;
    final String link;
    final boolean retry;

    FeedPostAfterLogin(FacebookService service, String message, String picture, String name, String caption, String description, String link, boolean retry) {
        this.service = service;
        this.message = message;
        this.picture = picture;
        this.name = name;
        this.caption = caption;
        this.description = description;
        this.link = link;
        this.retry = retry;
    }

    @Override
    public void onToken(String t, long expires) {
        service.postMessageWithLinks(message, picture, name, caption, description, link, retry);
    }

    @Override
    public void onError(Exception e) {
    }
}
