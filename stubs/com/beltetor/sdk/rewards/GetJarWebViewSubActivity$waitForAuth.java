// Stand-in for the rewards SDK (not in the tree): waits for sign-in; no sign-in is running, so the wait ends at once.
package com.beltetor.sdk.rewards;

import android.os.ResultReceiver;

import com.beltetor.sdk.comm.CommContext;

class GetJarWebViewSubActivity$waitForAuth implements Runnable {
	private final ResultReceiver _receiver;

	GetJarWebViewSubActivity$waitForAuth(GetJarWebViewSubActivity owner, CommContext commContext, ResultReceiver receiver) {
		this._receiver = receiver;
	}

	@Override
	public void run() {
		this._receiver.send(0, null);
	}
}
