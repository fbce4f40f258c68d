/*
 * Handles the buttons of dialog 3 after dismissing it. Id 4 shows dialog 2 and calls j when both
 * phone and email are empty, and shows dialog 6 otherwise. Id 6 opens dialog 4.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class PurchaseButtonListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public PurchaseButtonListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDialog(3);
		switch (v.getId()) {
		case 4:
			if (TextUtils.isEmpty(FortumoActivity.b(activity).getUserPhoneNumber()) && TextUtils.isEmpty(FortumoActivity.b(activity).getUserEmail())) {
				activity.showDialog(2);
				FortumoActivity.j(activity);
			} else {
				activity.showDialog(6);
			}
			break;
		case 6:
			activity.showDialog(4);
			break;		
		}
	}
}
