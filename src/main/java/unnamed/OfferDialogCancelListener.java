/*
 * When its dialog is cancelled, shows dialog 1 instead of closing the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class OfferDialogCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public OfferDialogCancelListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.showDialog(1);
	}

}
