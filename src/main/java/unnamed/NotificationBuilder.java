/*
 * Fluent collector of notification options, each setter returning the builder for chaining. Some
 * options go straight into the held Notification: icon, sound, vibration, lights, flags, delete
 * intent, ticker and content view. The rest wait in fields. build and buildLegacy both hand the
 * whole builder to CompatHelper.impl, which produces the result. Flag setters share setFlag, which
 * sets or clears one bit without touching the others.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {

    Context context;

    /**
     * Created once in the constructor and updated in place by the setters that write to it
     * directly.
     */
    Notification notification;
    RemoteViews tickerView;
    RemoteViews contentView;
    /**
     * Optional style; setStyle links it back to this builder.
     */
    BaseBuilder style;
    CharSequence contentTitle;
    CharSequence contentText;
    CharSequence contentInfo;
    CharSequence subText;
    /**
     * Grows with every addAction call; entries are never removed here.
     */
    ArrayList<NotificationAction> actions = new ArrayList<NotificationAction>();
    PendingIntent contentIntent;
    PendingIntent fullScreenIntent;
    Bitmap largeIcon;
    int number;
    boolean showWhen;
    int progressMax;
    int progress;
    boolean progressIndeterminate;
    int priority;


    public NotificationBuilder(Context context) {
        notification = new Notification();
        this.context = context;
        // Set defaults to match the defaults of a Notification
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        // Priority stays in a field; this class never writes it into notification.
        this.priority = Notification.PRIORITY_DEFAULT;
    }

    public NotificationBuilder setWhen(long when) {
        notification.when = when;
        return this;
    }

    public NotificationBuilder setShowWhen(boolean show) {
        showWhen = show;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    /**
     * @param icon
     *            The icon resource id.
     * @param level
     *            The new level for the icon.
     *
     * @see Notification#iconLevel
     */
    public NotificationBuilder setSmallIcon(int icon, int level) {
        // Sets both the icon and its level; the one-argument overload leaves any earlier level
        // unchanged.
        notification.icon = icon;
        notification.iconLevel = level;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    public NotificationBuilder setContentInfo(CharSequence info) {
        contentInfo = info;
        return this;
    }

    public NotificationBuilder setNumber(int number) {
        this.number = number;
        return this;
    }

    public NotificationBuilder setSubText(CharSequence text) {
        subText = text;
        return this;
    }

    /**
     * Stores max, current value and indeterminate mode together. There is no range check here, so
     * a progress above max is kept as given.
     */
    public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        progressMax = max;
        this.progress = progress;
        progressIndeterminate = indeterminate;
        return this;
    }

    public NotificationBuilder setContent(RemoteViews views) {
        notification.contentView = views;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        notification.deleteIntent = intent;
        return this;
    }

    public NotificationBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
        fullScreenIntent = intent;
        // The high-priority flag is set or cleared to match highPriority on every call.
        setFlag(Notification.FLAG_HIGH_PRIORITY, highPriority);
        return this;
    }

    public NotificationBuilder setTicker(CharSequence tickerText) {
        notification.tickerText = tickerText;
        return this;
    }

    /**
     * Replaces the ticker text as setTicker does, and also keeps a custom view for it.
     */
    public NotificationBuilder setTickerView(CharSequence tickerText, RemoteViews view) {
        notification.tickerText = tickerText;
        tickerView = view;
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        notification.sound = sound;
        // Resets the stream to the default, undoing an earlier setSoundWithStream.
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        return this;
    }

    public NotificationBuilder setSoundWithStream(Uri sound, int streamType) {
        notification.sound = sound;
        notification.audioStreamType = streamType;
        return this;
    }

    public NotificationBuilder setVibrate(long[] pattern) {
        // Stores the array reference itself, so later changes to the array show through.
        notification.vibrate = pattern;
        return this;
    }

    public NotificationBuilder setLights(int argb, int onMs, int offMs) {
        notification.ledARGB = argb;
        notification.ledOnMS = onMs;
        notification.ledOffMS = offMs;
        // Lights show only when both durations are non-zero: onMs 500 with offMs 0 clears the
        // flag, while the color is still stored.
        boolean showLights = notification.ledOnMS != 0 && notification.ledOffMS != 0;
        // Clears the bit first, then ORs it back only when showLights holds, leaving the other
        // flags as they were.
        notification.flags = (notification.flags & ~Notification.FLAG_SHOW_LIGHTS) |
                (showLights ? Notification.FLAG_SHOW_LIGHTS : 0);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }

    public NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
        setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        notification.defaults = defaults;
        // DEFAULT_LIGHTS can only add the show-lights flag; without it, a flag set earlier by
        // setLights stays set.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    /**
     * Used by all flag setters: true ORs the mask in, false ANDs its complement. Clearing 0x10 on
     * flags 0x12 leaves 0x02.
     */
    private void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public NotificationBuilder setPriority(int pri) {
        priority = pri;
        return this;
    }

    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        // Duplicates are allowed; each call appends one more action in call order.
        actions.add(new NotificationAction(icon, title, intent));
        return this;
    }

    public NotificationBuilder setStyle(BaseBuilder style) {
        // Passing the current style again does nothing; passing null detaches the old style
        // without notifying it.
        if (this.style != style) {
            this.style = style;
            if (this.style != null) {
                this.style.setBuilder(this);
            }
        }
        return this;
    }

    /**
     * @deprecated Use {@link #build()} instead.
     */
    @Deprecated
    public Notification buildLegacy() {
        // Same path as build.
        return CompatHelper.impl.build(this);
    }


    /**
     * Combine all of the options that have been set and return a new {@link Notification}
     * object.
     */
    public Notification build() {
        return CompatHelper.impl.build(this);
    }

}
