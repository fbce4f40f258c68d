/*
 * On a click in dialog 11, logs each key and value of the map from l(...).getParams() at debug
 * level. It sends that map through sendParams on a(...)'s result and removes dialog 11 so it is
 * recreated next time.
 */
package unnamed;

import android.content.DialogInterface;

import com.fortumo.android.FortumoActivity;

import java.util.Map;

public final class ParamsDialogClickListener implements DialogInterface.OnClickListener {
	private FortumoActivity activity;

	public ParamsDialogClickListener(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (Map.Entry<String, String> param : FortumoActivity.l(activity).getParams().entrySet()) {
			FortumoLog.debug(param.getKey() + " : " + param.getValue());
		}
		FortumoActivity.a(activity).sendParams(FortumoActivity.l(activity).getParams());
		activity.removeDialog(11);
	}
}
