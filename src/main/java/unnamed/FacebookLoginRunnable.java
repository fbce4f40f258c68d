/*
 * Opens the Facebook session with the publish permissions. loginWithCallback posts it to the UI
 * thread, and it needs the service's context to be an Activity.
 */
package unnamed;

import android.app.Activity;

class FacebookLoginRunnable implements Runnable {
    final FacebookService service;
    final TokenCallback callback;

    FacebookLoginRunnable(FacebookService service, TokenCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        service.session.open((Activity) service.context, FacebookService.PERMISSIONS, new ForwardingAuthListener(service.session, new FacebookLoginCallback(service, callback)));
    }
}
