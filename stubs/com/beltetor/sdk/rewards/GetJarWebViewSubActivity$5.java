// Stand-in for the rewards SDK (not in the tree): the store page's chrome client, with the default behaviour.
package com.beltetor.sdk.rewards;

import android.webkit.WebChromeClient;

class GetJarWebViewSubActivity$5 extends WebChromeClient {

	GetJarWebViewSubActivity$5(GetJarWebViewSubActivity owner) {
	}
}
