/*
 * On cancelling dialog 12, dismisses it, logs "Offers declined" carrying only the service id taken
 * from FortumoActivity.b's result, and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

import java.util.HashMap;
import java.util.Map;

public final class OffersDeclinedCancelListener implements DialogInterface.OnCancelListener {
	private FortumoActivity activity;
	
	public OffersDeclinedCancelListener(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dismissDialog(12);
		// A fresh map is built here rather than taking FortumoActivity.i's map, so the event
		// carries just the one service id entry.
		Map<String, String> params = new HashMap<String, String>();
		params.put("service id", FortumoActivity.b(activity).getServiceId());
		EventTracker.trackEvent("Offers declined", params);
		activity.finish();		
	}

}
