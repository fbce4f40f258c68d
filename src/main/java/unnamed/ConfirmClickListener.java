/*
 * Handles the buttons of dialog 4. Dialog 4 is always dismissed first. For a view with id 4 it
 * then shows dialog 2 and calls FortumoActivity.j when the user has neither a phone number nor an
 * email, and shows dialog 6 otherwise. Any other id only dismisses.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class ConfirmClickListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public ConfirmClickListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissDialog(4);
		switch (v.getId()) {
			case 4:
				// FortumoActivity.b must return non-null here, because its result is dereferenced
				// twice without a check.
				if (TextUtils.isEmpty(FortumoActivity.b(activity).getUserPhoneNumber()) && TextUtils.isEmpty(FortumoActivity.b(activity).getUserEmail())) {
					activity.showDialog(2);
					FortumoActivity.j(activity);
				} else {
					activity.showDialog(6);
				}
				break;
		}
	}
}
