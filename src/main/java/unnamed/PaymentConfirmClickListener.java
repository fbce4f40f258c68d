/*
 * Handles the buttons of dialog 6 by view id after dismissing it. Id 4 shows dialog 2, logs
 * acceptance and calls FortumoActivity.j. Id 5 calls a(false) and logs both a confirmation decline
 * and a general decline.
 */
package unnamed;

import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class PaymentConfirmClickListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public PaymentConfirmClickListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			activity.dismissDialog(6);
			switch (v.getId()) {
			case 4:
				activity.showDialog(2);
				EventTracker.trackEvent("Payment confirmation accepted", FortumoActivity.i(activity));
				FortumoActivity.j(activity);
				break;
			case 5:
				
				activity.a(false);
				EventTracker.trackEvent("Payment confirmation declined", FortumoActivity.i(activity));
				EventTracker.trackEvent("Payment declined", FortumoActivity.i(activity));
				break;
			}
		} catch (Exception e) {
			// Exceptions are reported and then handed to a() with k's value, as in the other
			// button handlers.
			FortumoLog.reportError(e);
			activity.a(FortumoActivity.k(activity));
		}
	}
}
