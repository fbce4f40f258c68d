// Stand-in for the rewards SDK (not in the tree): the store page's web view client, with the default behaviour.
package com.beltetor.sdk.rewards;

import android.webkit.WebViewClient;

import com.beltetor.sdk.comm.CommContext;

class GetJarWebViewClient extends WebViewClient {

	GetJarWebViewClient(GetJarWebViewSubActivity owner, CommContext commContext) {
	}
}
