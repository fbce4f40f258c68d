/*
 * Shows version-update details in a WebView inside a layout chosen by the update's theme name,
 * with accept and cancel buttons. The update data arrives as a serializable intent extra, is read
 * first in onCreate and is used by the later steps. Either choice broadcasts an
 * HtmlUpdatedVersionIntent carrying the accept flag and then closes the activity. A full-screen
 * loading dialog is shown at creation and stays until dismissLoadingDialog is called. A mandatory
 * update disables both the cancel button and the back key.
 */
package com.obnomex.mobile.commons.version.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.mobile.commons.util.view.BaseActivity;

import unnamed.AcceptClickListener;
import unnamed.CancelClickListener;
import unnamed.UpdateWebViewClient;
import unnamed.VersionUpdateInfo;
import unnamed.ViewUtils;
import unnamed.ViewIds;
import unnamed.LayoutIds;

/**
 * Shows an HTML version to download the client application update.
 */
public class HtmlUpdatedVersionActivity extends BaseActivity {

	/**
	 * displayMessage and displayNotice both end in the same showMessage call.
	 */
	public static void displayMessage(HtmlUpdatedVersionActivity htmlActivity,
			final String cause) {
		htmlActivity.showMessage(cause);
	}

	public static void displayNotice(HtmlUpdatedVersionActivity htmlActivity,
			final String cause) {
		htmlActivity.showMessage(cause);
	}

	protected static final int DIALOG_LOADING = 1000;

	public static final String EXTRA_VERSION_DATA = "vrs.html.data";

	public VersionUpdateInfo versionData = null;

	protected WebView webView;

	public HtmlUpdatedVersionActivity() {
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		Intent i = getIntent();
		// Must come before createContentView and setupButtons, because both read versionData.
		versionData = (VersionUpdateInfo) i.getSerializableExtra(EXTRA_VERSION_DATA);
		
		final View view = createContentView();
		// The content view is set before the WebView is added because the container is found
		// through the activity's findViewById.
		setContentView(view);
		webView = createWebView(versionData);
		addWebViewToContainer(view, webView);

		// buttons
		setupButtons();

		// The dialog itself is built by onCreateDialog through createLoadingDialog.
		showDialog(DIALOG_LOADING);
	}

	public View createContentView() {
		// The layout id comes from versionData's theme name through ViewUtils.getResourceId, which
		// is also given LayoutIds.vrs_default_html.
		int theme = ViewUtils.getResourceId(this, versionData.getThemeName(),
				LayoutIds.vrs_default_html);
		return getLayoutInflater().inflate(theme, null);
	}

	protected WebView createWebView(final VersionUpdateInfo version) {
		WebView result = new WebView(this);
		result.setWebViewClient(createWebViewClient());
		result.loadUrl(version.getUrl());
		return result;
	}

	private WebViewClient createWebViewClient() {
		UpdateWebViewClient updateClient = new UpdateWebViewClient(this);
		return updateClient;
	}

	public void cancelUpdate() {
		Intent broadcastIntent = new HtmlUpdatedVersionIntent(false);
		sendBroadcast(broadcastIntent);
		finish();
	}

	public void acceptUpdate() {
		Intent broadcastIntent = new HtmlUpdatedVersionIntent(true);
		sendBroadcast(broadcastIntent);
		finish();
	}

	/**
	 * contentView is not used. The container is looked up in the activity's current content view,
	 * which must hold vrs_html_webContainer.
	 */
	protected void addWebViewToContainer(final View contentView,
			final WebView webView) {
		ViewGroup container = (ViewGroup) findViewById(ViewIds.vrs_html_webContainer);
		container.addView(webView);
	}
	
	public void dismissLoadingDialog() {
		dismissDialog(DIALOG_LOADING);		
	}

	protected void setupButtons() {
		// cancel
		Button button = getCancelButton();
		button.setOnClickListener(new CancelClickListener(this));
		// accept
		getAcceptButton().setOnClickListener(new AcceptClickListener(this));

		// disable the cancel button if the update is mandatory.
		if (versionData.isMandatory()) {
			button.setEnabled(false);
		}
	}

	protected Button getCancelButton() {
		return (Button) findViewById(ViewIds.vrs_html_cancelButton);
	}

	protected Button getAcceptButton() {
		return (Button) findViewById(ViewIds.vrs_html_acceptButton);
	}

	protected String getLoadingMessage() {
		return "Loading new version updates...";
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;
		switch (id) {
		case DIALOG_LOADING:
			result = createLoadingDialog();
			break;
		}
		return result;
	}

	protected Dialog createLoadingDialog() {
		Dialog d = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// create message
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		ll.setGravity(Gravity.CENTER);
		// An alpha of 120 out of 255 makes the dark grey a little under half opaque, so the page
		// behind stays faintly visible.
		ll.setBackgroundColor(Color.argb(120, 60, 60, 60));

		TextView tv = new TextView(this);
		tv.setText(getLoadingMessage());
		ll.addView(tv);
		d.setContentView(ll);
		return d;
	}

	/**
	 * Back button pressed.
	 */
	@Override
	public void onBackPressed() {
		// For a mandatory update the back key does nothing: super is not called, so the activity
		// stays open.
		if (!versionData.isMandatory()) {
			cancelUpdate();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroying the WebView and dropping the reference releases it with the activity. The
		// null check covers onDestroy running before webView was assigned.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}


}
