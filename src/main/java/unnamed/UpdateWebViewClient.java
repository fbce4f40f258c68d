package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnomex.mobile.commons.version.view.HtmlUpdatedVersionActivity;

/**
 * The update page's client: the loading dialog closes when the page has loaded; a load error is
 * shown as a message.
 */
public class UpdateWebViewClient extends WebViewClient {

	private final HtmlUpdatedVersionActivity activity;

	public UpdateWebViewClient(HtmlUpdatedVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissLoadingDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		HtmlUpdatedVersionActivity.displayMessage(activity, description);
	}
}
