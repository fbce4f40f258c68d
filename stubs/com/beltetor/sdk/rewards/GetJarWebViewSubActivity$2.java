// Stand-in for the rewards SDK (not in the tree): told when the wait for sign-in ends, and loads the page.
package com.beltetor.sdk.rewards;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class GetJarWebViewSubActivity$2 extends ResultReceiver {
	private final GetJarWebViewSubActivity _owner;

	GetJarWebViewSubActivity$2(GetJarWebViewSubActivity owner, Handler handler) {
		super(handler);
		this._owner = owner;
	}

	/**
	 * Sent from the waiting thread; the page is loaded on the UI thread.
	 */
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		this._owner.getJarActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_owner.dismiss();
			}
		});
	}
}
