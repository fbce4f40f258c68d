// Stand-in for the rewards SDK (not in the tree): loads a URL in a web view, posted to the main thread.
package com.beltetor.sdk.rewards;

import android.webkit.WebView;

class GetJarWebViewSubActivity$6 implements Runnable {
	private final WebView _webView;
	private final String _url;

	GetJarWebViewSubActivity$6(WebView webView, String url) {
		this._webView = webView;
		this._url = url;
	}

	@Override
	public void run() {
		this._webView.loadUrl(this._url);
	}
}
