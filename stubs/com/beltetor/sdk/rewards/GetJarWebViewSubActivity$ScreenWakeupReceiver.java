// Stand-in for the rewards SDK (not in the tree): refreshes the store page when the screen comes on.
package com.beltetor.sdk.rewards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GetJarWebViewSubActivity$ScreenWakeupReceiver extends BroadcastReceiver {
	private final GetJarWebViewSubActivity _owner;

	GetJarWebViewSubActivity$ScreenWakeupReceiver(GetJarWebViewSubActivity owner) {
		this._owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this._owner.reload();
	}
}
