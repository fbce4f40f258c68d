/*
 * On cancel, dismisses dialog 14 and shows dialog 15, the same transition RetryClickListener makes
 * on click.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class RetryCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public RetryCancelListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dismissDialog(14);
		activity.showDialog(15);
	}
}
