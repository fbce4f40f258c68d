/*
 * When its dialog is cancelled, shows dialog 1 rather than finishing the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class PaymentDialogCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public PaymentDialogCancelListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.showDialog(1);
	}

}
