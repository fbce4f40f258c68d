// Stand-in for the rewards SDK (not in the tree): refreshes the store page when the SDK asks the page to update.
package com.beltetor.sdk.rewards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GetJarWebViewSubActivity$BuyGoldJavascriptNotifier extends BroadcastReceiver {
	private final GetJarWebViewSubActivity _owner;

	GetJarWebViewSubActivity$BuyGoldJavascriptNotifier(GetJarWebViewSubActivity owner) {
		this._owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this._owner.reload();
	}
}
