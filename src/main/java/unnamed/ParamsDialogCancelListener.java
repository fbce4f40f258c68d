/*
 * On cancel of dialog 11, calls FortumoActivity.m and then removes dialog 11, so it is rebuilt
 * rather than reused the next time it is shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class ParamsDialogCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;

	public ParamsDialogCancelListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		FortumoActivity.m(activity);
		activity.removeDialog(11);
	}
}
