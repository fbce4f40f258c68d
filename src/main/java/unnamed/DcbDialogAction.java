/*
 * Builds a dialog description, either from an XML action element or from a bundle, and hands it to
 * the callback when executed. The XML constructor walks the element's children and feeds each
 * known tag to a DialogBuilder. Unknown tags are skipped, and the dialog is built once the closing
 * tag is reached. parseOptions gathers the option children of radio groups and selects. toBundle
 * stores the dialog under a wrapper key, which the bundle constructor reads back.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings({"UnusedDeclaration", "UnusedAssignment"})
public final class DcbDialogAction implements Action2 {
    // Delivered unchanged by execute, and serialized by toBundle only when it is non-null.
    private Dialog2 dialog;

    public DcbDialogAction(Bundle bundle) {
        // Expects a bundle shaped like toBundle's output: the dialog's own bundle sits under the
        // wrapper key, and the outer name and type entries are not read here.
        bundle = bundle.getBundle("com.fortumo.android.bundle.WRAPPER");
        dialog = new Dialog2(bundle);
    }

    protected DcbDialogAction(XmlPullParser parser) throws IOException, XmlPullParserException {
        DialogBuilder dialogBuilder = new DialogBuilder();

        if (parser.getEventType() != XmlPullParser.START_TAG || !"action".equalsIgnoreCase(parser.getName())) {
            String message = "DcbDialogAction(XmlPullParser) : current tag is <" + parser.getName()
                + "> instead of <action>";
        }

        // The loop ends at the first END_TAG or at document end. Each child branch must therefore
        // leave the parser on its own closing tag, as nextText does, so that the END_TAG seen here
        // belongs to the action element.
        int event = parser.next();

        while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if (tag.equalsIgnoreCase("text")) {
                    String text = parser.nextText();
                    dialogBuilder.addText(text);
                }
                else if (tag.equalsIgnoreCase("webview")) {
                    String src = parser.nextText();
                    dialogBuilder.addWebView(src);
                }
                else if (tag.equalsIgnoreCase("input")) {
                    // getAttributeValue returns null for an absent attribute, and such nulls go to
                    // the builder unchanged.
                    String label = parser.getAttributeValue(null, "label");
                    String param = parser.getAttributeValue(null, "param");
                    String defaultValue = parser.getAttributeValue(null, "value");
                    String pattern = parser.getAttributeValue(null, "pattern");
                    String errorMessage = parser.getAttributeValue(null, "error_label");

                    // The third argument is the fallback handed to the helper: compact and
                    // remember get true, and type gets 1.
                    boolean showLabel = Util.getBooleanAttribute(parser, "compact", true);
                    boolean persist = Util.getBooleanAttribute(parser, "remember", true);

                    int type = Util.getIntAttribute(parser, "type", 1);

                    dialogBuilder.addInput(label, param, defaultValue, pattern, errorMessage, type, persist, showLabel);
                    Util.skipSubtree(parser);
                }
                else if (tag.equalsIgnoreCase("checkbox")) {
                    String label = parser.getAttributeValue(null, "label");
                    String param = parser.getAttributeValue(null, "param");
                    String errorMessage = parser.getAttributeValue(null, "error_label");

                    boolean checked = Util.getBooleanAttribute(parser, "checked", false);
                    boolean persist = Util.getBooleanAttribute(parser, "remember", true);

                    String expectedElem = parser.getAttributeValue(null, "expected");
                    // The attribute becomes a three-way code: 1 for "true" and 2 for "false" in
                    // any letter case, and 0 when it is absent or holds anything else.
                    int expected = 0;

                    if ("true".equalsIgnoreCase(expectedElem)) {
                        expected = 1;
                    }
                    if ("false".equalsIgnoreCase(expectedElem)) {
                        expected = 2;
                    }

                    dialogBuilder.addCheckbox(label, param, checked, expected, errorMessage, persist);
                    Util.skipSubtree(parser);
                }
                else if (tag.equalsIgnoreCase("radiogroup")) {
                    String param = parser.getAttributeValue(null, "param");
                    String errorLabel = parser.getAttributeValue(null, "error_label");
                    // Here selected falls back to 0 and expected to -1, which differs from the
                    // checkbox's 0/1/2 code.
                    int selected = Util.getIntAttribute(parser, "selected", 0);
                    int expected = Util.getIntAttribute(parser, "expected", -1);
                    boolean persist = Util.getBooleanAttribute(parser, "remember", true);
                    // The attributes are read first because parseOptions moves the parser off this
                    // start tag, after which getAttributeValue no longer sees them.
                    dialogBuilder.addRadioGroup(param, parseOptions(parser, "radiobutton"), selected, expected,
                        errorLabel, persist);
                }
                else if (tag.equalsIgnoreCase("select")) {
                    String param = parser.getAttributeValue(null, "param");
                    String errorLabel = parser.getAttributeValue(null, "error_label");
                    int selected = Util.getIntAttribute(parser, "selected", 0);
                    int expected = Util.getIntAttribute(parser, "expected", -1);
                    boolean persist = Util.getBooleanAttribute(parser, "remember", true);
                    dialogBuilder.addSelect(param, parseOptions(parser, "option"), selected, expected, errorLabel,
                        persist);
                }
                else if (tag.equalsIgnoreCase("accept_button")) {
                    String text = parser.nextText();
                    dialogBuilder.setAcceptButton(text);
                }
                else if (tag.equalsIgnoreCase("cancel_button")) {
                    String text = parser.nextText();
                    dialogBuilder.setCancelButton(text);
                }
                else if (tag.equalsIgnoreCase("show_icon")) {
                    // show_icon carries no value; its presence alone turns the icon on.
                    dialogBuilder.showIcon();
                    Util.skipSubtree(parser);
                }
                else {
                    String message = "DcbDialogAction(XMLPullParser) : unexpected tag \"" + tag + "\"";
                    Util.skipSubtree(parser);
                }
            }
            event = parser.next();
        }
        // At END_DOCUMENT the dialog is still built from whatever children were read before it.
        dialog = dialogBuilder.build();
    }

    // Collects a label/value pair from each keySubTag start tag, in document order, starting just
    // after the current start tag and stopping at the first END_TAG. It returns an empty array
    // when no matching child is found.
    private static SpinnerOption[] parseOptions(XmlPullParser parser, String keySubTag) throws IOException,
            XmlPullParserException {
        ArrayList<SpinnerOption> list = new ArrayList<SpinnerOption>();
        int event = parser.next();

        // Parse all <keySubTag> elements from the current element's subtree
        // (the current element not included)
        while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase(keySubTag)) {
                String label = parser.getAttributeValue(null, "label");
                String value = parser.getAttributeValue(null, "value");
                list.add(new SpinnerOption(label, value));
                Util.skipSubtree(parser);
            }
            event = parser.next();
        }
        return list.toArray(new SpinnerOption[list.size()]);
    }

    @Override
    public final void execute(ServiceInfo serviceInfo, PaymentMessage paymentMessage, Callback2 callback) {
        // All parsing happens in the constructors, so executing only passes the prepared dialog
        // on; the service info and payment message are not used.
        callback.deliver(dialog);
    }

    @Override
    public final void addParam(ActionParam param) {
    }

    @Override
    public final String getName() {
        return "DCB Dialog";
    }

    @Override
    public final Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.bundle.NAME", getName());
        // The type value marks this entry as a UI dialog for whoever reads the bundle.
        bundle.putString("com.fortumo.android.bundle.TYPE", "ui_dialog");
        if (dialog != null) {
            bundle.putBundle("com.fortumo.android.bundle.WRAPPER", dialog.toBundle());
        }
        String message = "bundle: " + bundle.toString();
        return bundle;
    }
}
