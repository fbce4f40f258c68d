/*
 * Turns each push message into a notification. Tapping it opens CandyActivity with the message id,
 * and dismissing it sends that id to DeleteNotificationReceiver. Each receipt is recorded as an
 * analytics event.
 */
package com.obnomex.candy;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import com.obnomex.candy.receiver.DeleteNotificationReceiver;

import java.util.Random;

import unnamed.NotificationBuilder;
import unnamed.VetTracker;

public class MNSIntentService extends com.obnomex.commons.mobile.mns.MNSIntentService {

	@Override
	protected void onMessage(Context context, Intent intent) {
		String messageId = intent.getExtras().getString("msgId");
		String message = intent.getExtras().getString("data");
		Intent messageIntent = new Intent(this, CandyActivity.class);
		messageIntent.putExtra("messageId", messageId);
		// Single-top hands a tap to onNewIntent when CandyActivity is already on top, and the open
		// is tracked there.
		messageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		TaskStackBuilder pIntent = TaskStackBuilder.create(context);
		// Adds CandyActivity's declared parents to the back stack, so Back from a notification
		// launch follows that hierarchy.
		pIntent.addParentStack(CandyActivity.class);
		pIntent.addNextIntent(messageIntent);
		// A random id keeps each message as its own notification instead of replacing the previous
		// one; as the request code of both intents, it keeps each message's id in its own.
		int notificationId = new Random().nextInt();
		// FLAG_UPDATE_CURRENT replaces the extras when a pending intent with the same request code
		// already exists.
		PendingIntent contentIntent = pIntent.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent deleteIntent = new Intent(context, DeleteNotificationReceiver.class);
		deleteIntent.putExtra("messageId", messageId);
		PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, notificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// A defaults value of -1 turns on every default (sound, vibration, lights). The
		// notification is not ongoing, so the user can swipe it away, which fires the delete
		// intent.
		NotificationBuilder builder = new NotificationBuilder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setTicker(message)
				.setOngoing(false)
				.setDefaults(-1)
				.setOnlyAlertOnce(true)
				.setContentIntent(contentIntent)
				.setDeleteIntent(deletePendingIntent);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notificationId, builder.build());

		// Counted as a receive; CandyActivity counts the matching opens.
		VetTracker analyticsService = new VetTracker(context);
		analyticsService.trackEvent("notification", "receive", messageId);
	}

}
