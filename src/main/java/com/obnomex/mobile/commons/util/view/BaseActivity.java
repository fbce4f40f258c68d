package com.obnomex.mobile.commons.util.view;

import android.app.Activity;

import unnamed.ViewUtils;

public class BaseActivity extends Activity {

	/**
	 * Shows a message on screen.
	 * @param message
	 */
	protected void showMessage(final String message) {
		// The message and this activity are handed to ViewUtils.runOnUiThread unchanged.
		ViewUtils.runOnUiThread(this, message);
	}
	
}
