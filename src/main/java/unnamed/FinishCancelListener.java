/*
 * Finishes the activity whenever the dialog it is set on is cancelled; which dialog fired is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class FinishCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public FinishCancelListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
