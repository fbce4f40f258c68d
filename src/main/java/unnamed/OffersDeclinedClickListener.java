/*
 * Click counterpart of the decline path: dismisses dialog 12, logs "Offers declined" with no
 * parameters, and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.fortumo.android.FortumoActivity;

public final class OffersDeclinedClickListener implements View.OnClickListener {
	private FortumoActivity activity;
	
	public OffersDeclinedClickListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissDialog(12);
		EventTracker.trackEvent("Offers declined");
		activity.finish();
		
	}
}
