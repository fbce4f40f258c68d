package unnamed;

/**
 * Base of the notification styles. Each style keeps its title and summary under its own names:
 * Builder title/subtitle, TextBuilder label/hint, PictureStyle bigContentTitle/summaryText; the
 * set flag records that a summary was given, even a null one.
 */
public abstract class BaseBuilder {

	protected NotificationBuilder builder;

	CharSequence title;
	CharSequence subtitle;
	boolean subtitleSet;

	CharSequence label;
	CharSequence hint;
	boolean hintSet;

	CharSequence bigContentTitle;
	CharSequence summaryText;
	boolean showSummary;

	/**
	 * Links this style and the builder both ways.
	 */
	public void setBuilder(NotificationBuilder builder) {
		if (this.builder != builder) {
			this.builder = builder;
			if (this.builder != null) {
				this.builder.setStyle(this);
			}
		}
	}

	protected void applyOptions(NotificationBuilder builder) {
		setBuilder(builder);
	}

	protected void init(NotificationBuilder builder) {
		setBuilder(builder);
	}
}
