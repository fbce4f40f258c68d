/*
 * Broadcast receiver that reads the messageId extra and, when it is present, reports a
 * notification "delete" event through a new VetTracker.
 */
package com.obnomex.candy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.VetTracker;

/**
 * Tracks the deletion of a notification message
 *
 */
public class DeleteNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String idMessage = intent.getStringExtra("messageId");
		// Intents without messageId are ignored, so nothing is tracked for them.
		if(idMessage != null)
			new VetTracker(context).trackEvent("notification", "delete", idMessage);
	}

}
