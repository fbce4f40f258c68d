// Stand-in for the rewards SDK (not in the tree): the store page's handler on the main thread.
package com.beltetor.sdk.rewards;

import android.os.Handler;
import android.os.Looper;

class GetJarWebViewSubActivity$3 extends Handler {

	GetJarWebViewSubActivity$3(GetJarWebViewSubActivity owner) {
		super(Looper.getMainLooper());
	}
}
