/*
 * Cancel listener that reopens the dialog whose id was given at construction; built with id 1 it
 * acts like PaymentDialogCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class ShowDialogCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	private int dialogId;
	
	public ShowDialogCancelListener(FortumoActivity activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.showDialog(dialogId);
	}
}
