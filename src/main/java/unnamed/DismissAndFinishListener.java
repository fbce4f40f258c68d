/*
 * On click, dismisses managed dialog 15 and then finishes the activity, whatever the clicked
 * view's id.
 */
package unnamed;

import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class DismissAndFinishListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public DismissAndFinishListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissDialog(15);
		activity.finish();
	}

	
}
