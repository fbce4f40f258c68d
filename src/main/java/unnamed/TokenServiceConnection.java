/*
 * Binds to a token service: on connection it wraps the binder in a Messenger and sends the
 * session's access token with replyTo pointing at a TokenHandler, which reports the answer and
 * unbinds. A disconnect or a failed send is reported to the LoginCallback2 as an Error.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

class TokenServiceConnection implements ServiceConnection {
	final FacebookSession session;
	final Messenger replyMessenger;
	final Context context;
	final LoginCallback2 callback;
	/**
	 * Null until onServiceConnected, so sendAccessToken can only run after the binding completes.
	 */
	Messenger serviceMessenger;

	public TokenServiceConnection(FacebookSession session,
								  Context applicationContext,
								  LoginCallback2 callback) {
		this.session = session;
		// The handler holds this connection to reach the callback and unbind once the reply
		// arrives.
		replyMessenger = new Messenger(new TokenHandler(this.session, this));
		serviceMessenger = null;
		this.context = applicationContext;
		this.callback = callback;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		serviceMessenger = new Messenger(service);
		sendAccessToken();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		callback.onError(new Error("Service disconnected"));
		context.unbindService(this);
	}

	private void sendAccessToken() {

		Bundle data = new Bundle();
		data.putString("access_token", session.accessToken);

		Message request = Message.obtain();
		request.setData(data);
		request.replyTo = replyMessenger;

		try {
			serviceMessenger.send(request);
		} catch (RemoteException e) {
			callback.onError(new Error("Service connection error"));
		}
	}
}
