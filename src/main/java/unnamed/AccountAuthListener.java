/*
 * Listener handed to ensureUserAsync by PlatformBridge2.onRestart; its completion callback has an
 * empty body, so the returned user is ignored.
 */
package unnamed;

import com.beltetor.sdk.User;
import com.beltetor.sdk.listener.EnsureUserAuthListener;

class AccountAuthListener implements EnsureUserAuthListener {
    final PlatformBridge2 owner;

    AccountAuthListener(PlatformBridge2 owner) {
        this.owner = owner;
    }

    @Override
    public void userAuthCompleted(User user) {
    }
}
