/*
 * Click handler for a choice list. The clicked index is logged as "tc" together with its
 * difference from FortumoActivity.p's value. The index is then passed to a(activity, which), the
 * dialog is dismissed, and dialog 1 is shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

import java.util.Map;

public final class PriceChangedListener implements DialogInterface.OnClickListener {
	private FortumoActivity activity;
	
	public PriceChangedListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Map<String, String> params = FortumoActivity.i(activity);
		params.put("tc", Integer.toString(which));
		// E.g. which 3 with p returning 1 logs direction "2"; a lower choice gives a negative
		// value.
		params.put("direction", Integer.toString(which-FortumoActivity.p(activity)));
		EventTracker.trackEvent("Virtual Credits Price Changed", params);
		FortumoActivity.a(activity, which);
		dialog.dismiss();
		activity.showDialog(1);
	}
}
