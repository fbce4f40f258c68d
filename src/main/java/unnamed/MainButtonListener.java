/*
 * Routes clicks on dialog 1's buttons by view id after dismissing that dialog. Id 4 shows dialog 2
 * and calls FortumoActivity.j when no phone or email is known, and shows dialog 6 otherwise. Id 5
 * logs a decline and calls a(false), 6 opens dialog 3 and logs it, 7 opens dialog 5, and 11 calls
 * c(). Other ids only dismiss.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class MainButtonListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public MainButtonListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			activity.dismissDialog(1);
			switch (v.getId()) {
			case 4:
				if (TextUtils.isEmpty(FortumoActivity.b(activity).getUserPhoneNumber()) && TextUtils.isEmpty(FortumoActivity.b(activity).getUserEmail())) {
					activity.showDialog(2);
					FortumoActivity.j(activity);
				} else {
					activity.showDialog(6);
				}
				break;
			case 5:
				EventTracker.trackEvent("Payment declined", FortumoActivity.i(activity));
				activity.a(false);
				break;
			case 6:
				activity.showDialog(3);
				EventTracker.trackEvent("Payment info clicked", FortumoActivity.i(activity));
				break;
			case 7:
				activity.showDialog(5);
				break;
			case 11:
				activity.c();
				break;
			}
		} catch (Exception e) {
			// Any exception, including one from dismissDialog, is reported and then passed on
			// through a() with FortumoActivity.k's value, so the click never throws out of the
			// handler.
			FortumoLog.reportError(e);
			activity.a(FortumoActivity.k(activity));
		}
	}
}
