/*
 * Closes the activity it holds whenever the dialog it is attached to is cancelled, for example by
 * the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public ActivityCancelListener(FortumoActivity activity) {
		this.activity = activity;	
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
			activity.finish();
	}



}
