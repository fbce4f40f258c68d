/*
 * On click, replaces dialog 15 with dialog 14 by dismissing the former before showing the latter.
 */
package unnamed;

import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class DismissAndShowListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public DismissAndShowListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissDialog(15);
		activity.showDialog(14);
	}
}
