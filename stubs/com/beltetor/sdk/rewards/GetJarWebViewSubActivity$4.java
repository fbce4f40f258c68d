// Stand-in for the rewards SDK (not in the tree): tells the store page that an app was installed.
package com.beltetor.sdk.rewards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GetJarWebViewSubActivity$4 extends BroadcastReceiver {

	GetJarWebViewSubActivity$4(GetJarWebViewSubActivity owner) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getData() != null) {
			GetJarWebViewSubActivity.refreshUI(intent.getData().getSchemeSpecificPart(), null);
		}
	}
}
