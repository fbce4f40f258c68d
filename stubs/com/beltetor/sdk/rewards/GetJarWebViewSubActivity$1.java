// Stand-in for the rewards SDK (not in the tree): receives purchase results from the page's script bridge, which sends none.
package com.beltetor.sdk.rewards;

import android.os.Handler;
import android.os.ResultReceiver;

class GetJarWebViewSubActivity$1 extends ResultReceiver {

	GetJarWebViewSubActivity$1(GetJarWebViewSubActivity owner, Handler handler) {
		super(handler);
	}
}
