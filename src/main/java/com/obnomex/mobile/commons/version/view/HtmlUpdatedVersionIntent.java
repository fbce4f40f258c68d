/*
 * An intent with action vrs.html.INTENT_NAME and one boolean extra telling whether the update was
 * accepted. isUpdated reads that extra back and gives false when it is absent.
 */
package com.obnomex.mobile.commons.version.view;

import android.content.Intent;

public class HtmlUpdatedVersionIntent extends Intent {

	public static String ACTION_NAME = "vrs.html.INTENT_NAME";

	protected static String EXTRA_UPDATED = "vrs.html.upd";
	
	public HtmlUpdatedVersionIntent(boolean isup) {
		super(ACTION_NAME);
		putExtra(EXTRA_UPDATED, isup);
	}
	
	public static boolean isUpdated(Intent i) {
		return i.getBooleanExtra(EXTRA_UPDATED, false);
	}

}
