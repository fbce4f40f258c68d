package unnamed;

import android.app.Notification;

/**
 * API 16+: the platform builder with sub text, priority, progress, actions and the style the
 * builder holds (Builder = big text, PictureStyle = big picture, TextBuilder = inbox).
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
		for (NotificationAction action : b.actions) {
			nb.addAction(action.icon, action.title, action.intent);
		}
		if (b.style instanceof Builder) {
			Builder style = (Builder) b.style;
			Notification.BigTextStyle bigText = new Notification.BigTextStyle(nb)
					.setBigContentTitle(style.title).bigText(style.caption);
			if (style.subtitleSet) {
				bigText.setSummaryText(style.subtitle);
			}
		} else if (b.style instanceof PictureStyle) {
			PictureStyle style = (PictureStyle) b.style;
			Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle(nb)
					.setBigContentTitle(style.bigContentTitle).bigPicture(style.picture);
			if (style.showSummary) {
				bigPicture.setSummaryText(style.summaryText);
			}
		} else if (b.style instanceof TextBuilder) {
			TextBuilder style = (TextBuilder) b.style;
			Notification.InboxStyle inbox = new Notification.InboxStyle(nb)
					.setBigContentTitle(style.label);
			if (style.hintSet) {
				inbox.setSummaryText(style.hint);
			}
			for (CharSequence item : style.items) {
				inbox.addLine(item);
			}
		}
		return nb.build();
	}
}
