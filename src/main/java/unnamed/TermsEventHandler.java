/*
 * For the terms dialog URL checked below, in any letter case, builds a dialog with n(...),
 * attaches e()'s key listener and shows it; other events are ignored.
 */
package unnamed;

import android.app.Dialog;

import com.fortumo.android.FortumoActivity;

public final class TermsEventHandler implements EventListener {
	private FortumoActivity activity;
	
	public TermsEventHandler(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEvent(String webUrl) {
		String message = "Event: "+webUrl;
		// open the terms dialog when the terms event arrives
		if (webUrl.equalsIgnoreCase("fortumo:dialog/terms")) {
			final Dialog termsDialog = FortumoActivity.n(activity);
			termsDialog.setOnKeyListener(FortumoActivity.e());
			termsDialog.show();
		}
	}
}
