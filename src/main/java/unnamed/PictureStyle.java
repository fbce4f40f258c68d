/*
 * Fluent builder for a big-picture notification style that holds a picture, a big content title
 * and summary text. Setting the summary text also turns showSummary on, and each setter returns
 * this for chaining.
 */
package unnamed;

import android.graphics.Bitmap;

public class PictureStyle extends BaseBuilder {

	Bitmap picture;

	public PictureStyle() {

	}

	public PictureStyle(NotificationBuilder builder) {
		this.setBuilder(builder);
	}

	public PictureStyle setBigContentTitle(CharSequence title) {
		this.bigContentTitle = title;
		return this;
	}

	public PictureStyle setSummaryText(CharSequence cs) {
		summaryText = cs;
		showSummary = true;
		return this;
	}

	public PictureStyle setPicture(Bitmap b) {
		picture = b;
		return this;
	}

}
