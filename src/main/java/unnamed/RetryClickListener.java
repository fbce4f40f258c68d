/*
 * On any click, dismisses dialog 14 and shows dialog 15 in its place.
 */
package unnamed;

import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class RetryClickListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public RetryClickListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissDialog(14);
		activity.showDialog(15);
	}
}
