/*
 * When its dialog is cancelled, calls the activity's a(false) and then records a "Payment
 * canceled" event with the parameter map returned by FortumoActivity.i.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class CancelPaymentDialogListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public CancelPaymentDialogListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.a(false);
		EventTracker.trackEvent("Payment canceled",FortumoActivity.i(activity));
	}


}
