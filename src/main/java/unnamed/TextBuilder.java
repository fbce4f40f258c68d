/*
 * Chained builder that sets the label and hint fields inherited from BaseBuilder and collects item
 * texts in order.
 */
package unnamed;

import java.util.ArrayList;

public class TextBuilder extends BaseBuilder {

	ArrayList<CharSequence> items = new ArrayList<CharSequence>();
	
	public TextBuilder() {
		super();
	}
	
	public TextBuilder(NotificationBuilder notificationBuilder) {
		init(notificationBuilder);
	}
	
	public TextBuilder setLabel(CharSequence text) {
		label = text;
		return this;
	}
	
	public TextBuilder setHint(CharSequence text) {
		hint = text;
		// hintSet records that a hint was set explicitly, even if the text is null.
		hintSet = true;
		return this;
	}
	
	public TextBuilder appendItem(CharSequence text) {
		items.add(text);
		return this;
	}
}
