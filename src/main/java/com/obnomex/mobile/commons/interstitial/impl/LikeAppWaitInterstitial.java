package com.obnomex.mobile.commons.interstitial.impl;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Properties;

import unnamed.ViewIds;

/**
 * Two-button panel that also shows a like page in a WebView (type "i12l.LikePage"). The page is
 * reloaded by LikeWebviewClient once the user has logged in.
 */
public class LikeAppWaitInterstitial extends TwoButtonWithWaitInterstitial {

	private static final String PROP_LIKEURL = "likeUrl";

	protected String likeUrl;

	protected WebView webView;

	@Override
	public void loadConfig(Properties props) {
		super.loadConfig(props);
		// likeUrl is required, like the other texts of the two-button panel.
		this.likeUrl = props.getProperty(PROP_LIKEURL).trim();
	}

	@Override
	protected void postProcessView(View view) {
		ViewGroup container = (ViewGroup) view.findViewById(ViewIds.i12l_2button_container);
		webView = new WebView(view.getContext());
		webView.setWebViewClient(new LikeWebviewClient(likeUrl));
		webView.loadUrl(likeUrl);
		container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void cleanup() {
		WebView web = this.webView;
		super.cleanup();
		if (web != null) {
			web.destroy();
		}
		this.webView = null;
	}
}
