// Stand-in for the Facebook client's request runner (not served; sign-in is not rebuilt): the Graph API is never reached.
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class FacebookRequestRunner {

    private final FacebookSession session;

    public FacebookRequestRunner(FacebookSession session) {
        this.session = session;
    }

    public void request(String graphPath, Bundle params, RequestListener listener, Object state) {
        request(graphPath, params, "GET", listener, state);
    }

    /**
     * The Graph API cannot be reached, so the listener gets an IOException.
     */
    public void request(String graphPath, Bundle params, String httpMethod, RequestListener listener, Object state) {
        listener.onIOError(new IOException("Facebook Graph API not available: " + httpMethod + " " + graphPath), state);
    }

    /**
     * Drops the session's token; with no server to tell, the logout is complete at once.
     */
    public void logout(Context context, RequestListener listener) {
        session.setAccessToken(null);
        session.setExpiresAt(0);
        listener.onComplete("true", null);
    }
}
