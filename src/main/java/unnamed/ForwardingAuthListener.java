/*
 * Turns the four outcomes of an auth dialog into a TokenCallback. Success reports the session's
 * token and expiry. The other three outcomes all arrive through onError.
 */
package unnamed;

import android.os.Bundle;

public class ForwardingAuthListener implements DialogCallback {
    private final TokenCallback callback;
    private final FacebookSession session;

    public ForwardingAuthListener(FacebookSession session, TokenCallback callback) {
        this.callback = callback;
        this.session = session;
    }

    @Override
    public void onSuccess(Bundle values) {
        // Token and expiry are read from the session at the moment of success; the bundle values
        // are not used.
        callback.onToken(session.getAccessToken(), session.getExpires());
    }

    @Override
    public void onError(ErrorCodeException e) {
        callback.onError(e);
    }

    @Override
    public void onFailure(ResponseException e) {
        // The failure is wrapped in a RuntimeException.
        callback.onError(new RuntimeException(e));
    }

    @Override
    public void onCancel() {
        callback.onError(new RuntimeException("User cancelled"));
    }

}
