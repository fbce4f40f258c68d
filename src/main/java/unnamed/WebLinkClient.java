/*
 * Intercepts WebView navigation for WebContent. Links starting with fortumo: go to its listener
 * and are consumed. Any other link, or any link when no listener is set, loads normally.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebLinkClient extends WebViewClient
{
    private WebContent owner;

    WebLinkClient(WebContent content) {
        owner = content;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url)
    {
        final String logMessage = "Url: " + url;
        if (url.startsWith("fortumo:")) {
            if (owner.urlHandler != null) {
                owner.urlHandler.onFortumoUrl(url);
                return true;
            }
        }
        return false;
    }
}
