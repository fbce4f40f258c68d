/*
 * Finishes a builder's preset Notification with title, text and intent, and adds the high-priority
 * flag when priority is positive.
 */
package unnamed;

import android.app.Notification;

class NotificationFactory implements CompatImpl {

	@Override
	public Notification build(NotificationBuilder nBuilder) {
		android.app.Notification n = nBuilder.notification;
		n.setLatestEventInfo(nBuilder.context, nBuilder.contentTitle, nBuilder.contentText,
				nBuilder.contentIntent);
		if (nBuilder.priority > 0) {
			n.flags |= android.app.Notification.FLAG_HIGH_PRIORITY;
		}
		return n;
	}

}
