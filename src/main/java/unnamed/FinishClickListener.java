/*
 * Finishes the activity on any click, whatever the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class FinishClickListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public FinishClickListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}



}
