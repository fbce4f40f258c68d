package unnamed;

import android.app.Notification;

/**
 * API 13-15: the platform builder with the progress bar, no style, actions or priority.
 */
class Api13Compat implements CompatImpl {

	@Override
	public Notification build(NotificationBuilder b) {
		return NotificationCompatHelper.createBuilder(b.context, b.notification, b.contentTitle,
				b.contentText, b.subText, b.tickerView, b.number, b.contentIntent,
				b.fullScreenIntent, b.largeIcon)
				.setProgress(b.progressMax, b.progress, b.progressIndeterminate)
				.getNotification();
	}
}
