/*
 * Passes intent resolution, handling checks, launching and label lookup to ShareIntentHelper.
 * canHandle and launch use the helper alone with no fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Delegates to {@link ShareIntentHelper}, falling back to the superclass where
 * the helper returns null.
 */

class ShareIntentResolver extends NavUtilsLegacy {

	@Override
	public Intent resolveIntent(Activity activity) {
		Intent intent = ShareIntentHelper.resolveIntent(activity);	
		// The superclass result is used only when the helper returns null.
		return intent != null ? intent : super.resolveIntent(activity);
	}
	
	@Override
	public boolean canHandle(Activity activity, Intent intent) {
		return ShareIntentHelper.canHandle(activity, intent);
	}
	
	@Override
	public void launch(Activity activity, Intent intent) {
		ShareIntentHelper.launch(activity, intent);
	}
	
	@Override
	public String resolveLabel(Context context, ActivityInfo activityInfo) {
		String label = ShareIntentHelper.resolveLabel(activityInfo);
		return label != null ? label : super.resolveLabel(context, activityInfo); 
	}
}
