/*
 * WebView client that, once the Facebook connect page for a logged-in user has finished loading,
 * loads the stored like URL in the same view; any other finished page gets the default handling.
 */
package com.obnomex.mobile.commons.interstitial.impl;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LikeWebviewClient extends WebViewClient {

    private String urlLike;

    public LikeWebviewClient(String url) {
        super();
        this.urlLike = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("LikeAppI12L", "onPageFinished url: "+urlLike);
        if (url.startsWith("http://www.facebook.com/connect/connect_to_external_page_widget_loggedin.php")) {
            view.loadUrl(urlLike);
        } else {
            super.onPageFinished(view, urlLike);
        }
    }


}
