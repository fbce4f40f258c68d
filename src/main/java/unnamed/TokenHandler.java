/*
 * Handles a bound service's reply for a FacebookSession: with an access token it stores token and
 * expiry, passes the reply to the session's login request and reports success, otherwise it
 * reports an error, then unbinds. Session and connection are weakly held, so if either is gone the
 * reply is ignored and no unbind happens.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class TokenHandler extends Handler {
	WeakReference<FacebookSession> sessionRef;
	WeakReference<TokenServiceConnection> callbackRef;

	TokenHandler(FacebookSession session, TokenServiceConnection callbackRef) {
		this.sessionRef = new WeakReference<FacebookSession>(session);
		this.callbackRef = new WeakReference<TokenServiceConnection>(callbackRef);
	}

	@Override
	public void handleMessage(Message msg) {
		FacebookSession session = sessionRef.get();
		TokenServiceConnection callback = callbackRef.get();
		if (session != null && callback != null) {
			String accessToken = msg.getData().getString("access_token");
			// expires_in is scaled by 1000, so 3600 becomes 3600000; the success bundle gets the
			// scaled value while applyResult sees the original.
			long expiresIn = msg.getData().getLong("expires_in") * 1000;

			if (accessToken != null) {
				session.setAccessToken(accessToken);
				session.setExpiresIn(expiresIn);

				if (session.loginRequest != null) {
					AuthUtils.applyResult(session.loginRequest, msg.getData());
				}

				if (callback.callback != null) {
					Bundle bundle =  (Bundle) msg.getData().clone();
					bundle.putLong("expires_in", expiresIn);
					callback.callback.onSuccess(bundle);
				}
			} else {
				if (callback.callback != null) {
					String error = msg.getData().getString("error");

					// With error_code present the error is an ErrorCodeException with that code
					// and no type; otherwise it is a plain Error with a fallback message.
					if (msg.getData().containsKey("error_code")) {
						int errorCode = msg.getData().getInt("error_code");
						callback.callback.onError(new ErrorCodeException(error, null, errorCode));
					} else {
						callback.callback.onError(new Error(error != null ? error : "Unknown service error"));
					}
				}
			}

			if (callback != null) {
				callback.context.unbindService(callback);
			}
		}
	}
}
