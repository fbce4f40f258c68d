package unnamed;

import android.app.Notification;

/**
 * Builds the Notification from a NotificationBuilder for one range of API levels (see CompatHelper).
 */
interface CompatImpl {
	Notification build(NotificationBuilder builder);
}
