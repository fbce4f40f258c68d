package unnamed;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fortumo.android.FortumoActivity;

/**
 * When the terms dialog URL is followed, compared case-insensitively, shows a dialog from n(...)
 * with e()'s key listener.
 */
public final class TermsWebViewClient extends WebViewClient {
	private FortumoActivity activity;
	
	public TermsWebViewClient(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override public boolean shouldOverrideUrlLoading(WebView wv, String webUrl) {
		String message = "Url: "+webUrl;
		// open the terms dialog when the terms link is followed
		if (webUrl.equalsIgnoreCase("fortumo:dialog/terms")) {
			final Dialog termsDialog = FortumoActivity.n(activity);
			termsDialog.setOnKeyListener(FortumoActivity.e());
			termsDialog.show();
		}
		// Always returning false leaves every URL, including the terms one, to be loaded by the
		// WebView itself.
		return false;
	}
}
