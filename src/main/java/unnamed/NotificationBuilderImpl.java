/*
 * Builds a Notification by passing the builder's stored fields, unchanged, to
 * NotificationCompatHelper.createNotification and returning its result.
 */
package unnamed;

import android.app.Notification;

class NotificationBuilderImpl implements CompatImpl {
	@Override
	public Notification build(NotificationBuilder builder) {
		return NotificationCompatHelper.createNotification(builder.context, builder.notification,
				builder.contentTitle, builder.contentText,
				builder.subText, builder.tickerView,
				builder.number, builder.contentIntent,
				builder.fullScreenIntent, builder.largeIcon);
	}
}
