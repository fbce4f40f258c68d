package unnamed;

import android.app.Notification;

/**
 * API 16+: the platform builder with sub text, priority and progress.
 */
class Api16Compat implements CompatImpl {

	@Override
	public Notification build(NotificationBuilder b) {
		Notification.Builder nb = NotificationCompatHelper.createBuilder(b.context, b.notification,
				b.contentTitle, b.contentText, b.contentInfo, b.tickerView, b.number,
				b.contentIntent, b.fullScreenIntent, b.largeIcon)
				.setSubText(b.subText)
				.setPriority(b.priority)
				.setProgress(b.progressMax, b.progress, b.progressIndeterminate);
		return nb.build();
	}
}
