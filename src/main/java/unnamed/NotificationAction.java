/*
 * Mutable holder for one notification action: an icon resource id, a title and the PendingIntent
 * it fires.
 */
package unnamed;

import android.app.PendingIntent;

/**
 * Helper class to encapsulate a notification action.
 */
public class NotificationAction {
    public int icon;
    public CharSequence title;
    public PendingIntent intent;

    public NotificationAction(int icon, CharSequence title,
                              PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }


}
