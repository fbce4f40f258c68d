/*
 * Request listener with every callback empty. Logout uses it, so the logout response and any IO,
 * URL, file or Graph error are dropped without even a log line.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class NoOpRequestListener implements RequestListener {
    final FacebookService service;
    NoOpRequestListener(FacebookService service) {
        this.service = service;
    }

    @Override
    public void onComplete(String s, Object state) {
    }

    @Override
    public void onIOError(IOException e, Object state) {
    }

    @Override
    public void onFileNotFoundError(FileNotFoundException e, Object state) {
    }

    @Override
    public void onMalformedUrlError(MalformedURLException e, Object state) {
    }

    @Override
    public void onFacebookError(ErrorCodeException e, Object o) {
    }
}
