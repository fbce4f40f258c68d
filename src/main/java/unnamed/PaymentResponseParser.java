/*
 * Reads a payment-status XML response and either reports a final state to the listener or
 * registers actions on the ServiceInfo. On a payment tag whose final attribute is true, the status
 * is mapped to a state string and passed to listener.applyBillingResult. Otherwise each action tag
 * after it outside an events block becomes a service action, with cancel actions kept apart, and
 * each event tag becomes a trigger action holding its nested actions as reactions.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class PaymentResponseParser {
    private Context context;
    private ServiceInfo service;
    private PaymentMessage listener;

    public PaymentResponseParser(Context context, ServiceInfo service, PaymentMessage listener) {
        this.context = context;
        this.service = service;
        this.listener = listener;
    }

    public final void parse(InputStream stream) throws IOException {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stream, null);
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                int event;
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("payment")) {
                    String status = parser.getAttributeValue(null, "status");
                    // Boolean.parseBoolean returns false for a missing final attribute, so such a
                    // payment takes the action-collecting path.
                    if (Boolean.parseBoolean(parser.getAttributeValue(null, "final"))) {
                        this.listener.applyBillingResult(toPaymentState(status));
                    } else {
                        // This loop stops only at the end of the document, so once a non-final
                        // payment tag is met the rest of the document is consumed here.
                        for (event = parser.getEventType();
                             event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                            if (parser.getEventType() == XmlPullParser.START_TAG) {
                                Action2 trigger;
                                if (parser.getName().equalsIgnoreCase("action")) {
                                    trigger = this.parseAction(parser);
                                    if (trigger != null) {
                                        // The name comparison ignores case, so an action named
                                        // "Cancel" also goes to the cancel list.
                                        if ("cancel".equalsIgnoreCase(trigger.getName())) {
                                            this.service.addCancelAction(trigger);
                                        } else {
                                            this.service.addAction(trigger);
                                        }
                                    }
                                } else if (parser.getName().equalsIgnoreCase("events")) {
                                    // Ends at the first end tag this loop reads, which is the
                                    // events end tag when each event below is consumed through its
                                    // own end tag.
                                    for (event = parser.getEventType();
                                         event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser.next()) {
                                        if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                                                .equalsIgnoreCase("event")) {
                                            int actionEvent = parser.getEventType();
                                            TriggerAction triggerAction = MoAction.createTriggerFromXml(parser);

                                            // Collects actions nested in this event until the
                                            // first end tag; parseAction leaves the parser on each
                                            // action's end tag, and the next() below moves past it
                                            // so the loop can continue.
                                            while (actionEvent != XmlPullParser.END_DOCUMENT && actionEvent != XmlPullParser.END_TAG) {
                                                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                                                        .equalsIgnoreCase("action")) {
                                                    trigger = this.parseAction(parser);
                                                    if (trigger != null) {
                                                        triggerAction.addReaction(trigger);
                                                    }
                                                }

                                                actionEvent = parser.next();
                                            }

                                            // Registered only after all its reactions have been
                                            // attached.
                                            this.service.addAction((Action2) triggerAction);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                eventType = parser.next();
            }

        } catch (Exception e) {
            // IOExceptions propagate unchanged; any other exception, including
            // XmlPullParserException or the NullPointerException toPaymentState raises on a
            // missing status, is wrapped in a PaymentException with code -5 and the original
            // message.
            if (e instanceof IOException) {
                throw (IOException) e;
            } else {
                throw new PaymentException(false, -5, "reason: " + e.getMessage());
            }
        }
    }

    /**
     * Builds the action from the current tag through MoAction, then reads children up to the first
     * end tag, handing a params element to parseParams; it returns with the parser on that end
     * tag.
     */
    private Action2 parseAction(XmlPullParser parser) throws IOException, XmlPullParserException {
        Context c = this.context;
        ServiceInfo s = this.service;
        Action2 action = MoAction.createFromXml(this.context, parser);
        String description = "Action: " + action.getName();

        for (int eventType = parser.next();
             eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG; eventType = parser.next()) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("params")) {
                parseParams(parser, action);
            }
        }

        return action;
    }

    /**
     * Adds one ActionParam per param child; required is true only when the attribute parses as
     * true, so a missing one gives false, and missing name or value attributes pass on as null.
     */
    private static void parseParams(XmlPullParser parser, Action2 action) throws IOException, XmlPullParserException {
        for (int eventType = parser.next();
             eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG; eventType = parser.next()) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("param")) {
                String name = parser.getAttributeValue(null, "name");
                String value = parser.getAttributeValue(null, "value");
                String required = parser.getAttributeValue(null, "required");
                action.addParam(new ActionParam(name, value, required != null && Boolean.parseBoolean(required)));

                // Skips to this param's own end tag so the outer loop ends only at the params end
                // tag.
                for (int eventType2 = parser.next();
                     eventType2 != XmlPullParser.END_DOCUMENT && eventType2 != XmlPullParser.END_TAG; eventType2 = parser.next()) {
                }
            }
        }

    }

    /**
     * Case-insensitive mapping: "ok" or "OK" gives CONFIRMED, "failed" gives BILLFAIL, and any
     * other text such as "pending" gives NOTCONFIRMED.
     */
    public static String toPaymentState(String status) {
        return status.equalsIgnoreCase("ok")?"CONFIRMED":(status
                                                                  .equalsIgnoreCase("failed")?"BILLFAIL":"NOTCONFIRMED");
    }
}
