package com.obnomex.commons.mobile.mns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the push system's broadcasts (registration answers and messages) and hands each on to the
 * app's MNSIntentService, the class of that name in the app's package.
 */
public class MNSBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setClassName(context, context.getPackageName() + ".MNSIntentService");
		context.startService(intent);
	}
}
