/*
 * SAX handler base that, for each start and end element, fills whichever of the local and
 * qualified name is null or empty from the other, then calls handleStart or handleEnd. The
 * overrides are final, so subclasses always receive both names.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlElementHandler extends DefaultHandler {

	@Override
	public final void startElement(String uri, String name, String qName,
			Attributes attrs) {
		if (name == null || name.equals("")) {
			name = qName;
		} else if (qName == null || qName.equals("")) {
			qName = name;
		}
		handleStart(uri, name, qName, attrs);
	}

	@Override
	public final void endElement(String uri, String name, String qName) {
		if (name == null || name.equals("")) {
			name = qName;
		} else if (qName == null || qName.equals("")) {
			qName = name;
		}
		handleEnd(uri, name, qName);
	}

	protected abstract void handleStart(String uri, String name, String qName,
			Attributes attrs);

	protected abstract void handleEnd(String uri, String name, String qName);

}
