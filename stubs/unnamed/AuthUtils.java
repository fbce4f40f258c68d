// Stand-in for the Facebook client's session helper (not served; sign-in is not rebuilt).
package unnamed;

import android.os.Bundle;

public final class AuthUtils {

    private AuthUtils() {
    }

    /**
     * Hands a refreshed token from the token service's reply on to the pending login request.
     */
    public static void applyResult(SessionRequest request, Bundle data) {
        request.setAccessToken(data.getString("access_token"));
    }
}
