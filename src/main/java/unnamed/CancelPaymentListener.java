/*
 * On cancel of its dialog, calls a(false) on the held activity and then logs "Payment canceled"
 * with the map from FortumoActivity.i.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class CancelPaymentListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public CancelPaymentListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.a(false);
		EventTracker.trackEvent("Payment canceled",FortumoActivity.i(activity));
	}
}
