/*
 * Reads a billing response XML stream with a pull parser, fills the ServiceInfo created in the
 * constructor, and returns that same object. parse checks the root element's version and status,
 * passes the service element to parseService, and applies the widget flag. parseService walks the
 * nested service elements with one loop per nesting level. Every child handler must leave the
 * parser on its element's own END_TAG, using skipElement, nextText or a nested loop, because each
 * enclosing loop stops at the first END_TAG it sees. Unknown tags are logged and skipped through
 * logUnexpectedTag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fortumo.android.FortumoActivity;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses xml for billing information
 */
public final class BillingResponseParser {
    /**
     * Optional SKU set through setSku. parse uses it only to log an error when it is non-empty and
     * no products were counted.
     */
    private String sku;
    /**
     * Created once per parser. parse and parseService write into it, and parse returns it after
     * calling finish.
     */
    private ServiceInfo info;
    /**
     * Used for the translation switch and for creating actions. For reverse_buttons it is cast to
     * the activity class.
     */
    private Context context;
    /**
     * Accepted values of the root version attribute, compared case-insensitively. A missing
     * attribute (null) never matches.
     */
    private static final String[] supportedVersions = {"6.0", "7.0", "8.0"};

    /**
     * id is the service ID that the response's service element must repeat, otherwise parseService
     * throws with code -3.
     */
    public BillingResponseParser(final Context c, String id, String name) {
        info = new ServiceInfo(id, name);
        context = c;
    }

    /**
     * Returns the filled ServiceInfo or throws. An IOException from the stream passes through
     * unchanged, and a PaymentException keeps its own code. Any other failure, such as malformed
     * XML or a non-numeric status code, is wrapped in a PaymentException with code -5 and the
     * original message.
     */
    public final ServiceInfo parse(InputStream input) throws IOException {
        try {
            final XmlPullParser parser;
            parser = XmlPullParserFactory.newInstance().newPullParser();
            // A null encoding lets the parser work out the encoding from the stream and its XML
            // declaration.
            parser.setInput(input, null);

            // Walks top-level events. When the root element's inner loop returns on the root's
            // END_TAG, this loop's next() moves on to whatever follows or to END_DOCUMENT.
            for (int event = parser.getEventType();
                 event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {

                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equalsIgnoreCase("mobile_inapp_response")) {
                        // Example: version="8.0" matches. "8" or a missing attribute leaves
                        // versionSupported false and throws code -6, with the received and
                        // supported versions in the message.
                        final String version = parser.getAttributeValue(null, "version");
                        boolean versionSupported = false;
                        for (String supportedVersion : supportedVersions) {
                            if (supportedVersion.equalsIgnoreCase(version)) {
                                versionSupported = true;
                                break;
                            }
                        }
                        if (!versionSupported) {
                            throw new PaymentException(
                                    true,
                                    -6,
                                    "small XML has version=" + version
                                            + ", supported=" + TextUtils.join(",", supportedVersions)
                            );
                        }

                        // Reads the root's direct children. It stops at the root's END_TAG only
                        // because every branch below consumes its own child's end tag.
                        for (int evt = parser.next();
                             evt != XmlPullParser.END_DOCUMENT && evt != XmlPullParser.END_TAG;
                             evt = parser.next()) {

                            if (parser.getEventType() == XmlPullParser.START_TAG) {
                                if (parser.getName().equalsIgnoreCase("status")) {
                                    // A missing or non-numeric code attribute makes parseInt throw
                                    // NumberFormatException, which the catch at the end turns into
                                    // code -5.
                                    final Integer code = Integer.parseInt(parser.getAttributeValue(null, "code"));
                                    // Any non-zero status aborts parsing with the server's own
                                    // code and message. For example, code="2" reaches the caller
                                    // as code 2, not as a parser code.
                                    if (code != 0) {
                                        throw new PaymentException(
                                                true,
                                                code,
                                                parser.getAttributeValue(null, "message")
                                        );
                                    }
                                    // The status element's content is not read. Skipping it keeps
                                    // the loop positioned for the next sibling.
                                    skipElement(parser);
                                } else if (parser.getName().equalsIgnoreCase("service")) {
                                    parseService(parser);
                                } else if (parser.getName().equalsIgnoreCase("widget")) {
                                    // Writes a static field of another class, so the value
                                    // outlives this parse call.
                                    WidgetSettings.enabled = Util.getBooleanAttribute(parser, "enabled", true);
                                    skipElement(parser);
                                } else {
                                    logUnexpectedTag(parser, "readMobileInappResponse");
                                }
                            }
                        }
                    } else {
                        // Any other top-level element is skipped whole. A document without
                        // mobile_inapp_response therefore returns the ServiceInfo with nothing
                        // read from the response.
                        logUnexpectedTag(parser, "readDocument");
                    }
                }
            }

            // Only logs. A SKU with no matching product does not fail the parse.
            if (!TextUtils.isEmpty(sku) && info.countProducts() == 0) {
                FortumoLog.error("Product with SKU = " + sku + " isn't found.");
            }
            info.finish();
            return info;
        } catch (PaymentException pe) {
            // Rethrown as-is so the generic handler below does not rewrap it as -5 and lose its
            // code.
            throw pe;
        } catch (Exception e) {
            // IOException is declared by parse and is passed on unwrapped.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new PaymentException(false, -5, "reason: " + e.getMessage());
        }
    }

    /**
     * Expects the parser on the service START_TAG and returns with it on the matching END_TAG.
     */
    private void parseService(final XmlPullParser parser) throws IOException, XmlPullParserException {
        final String receivedServiceId = parser.getAttributeValue(null, "id");
        // These attributes are applied before the ID check below, so the pending-text flag and any
        // translation switch take effect even when the ID then mismatches.
        info.setPendingTextEnabled(!Util.getBooleanAttribute(parser, "pending_text_disabled", false));
        // -1 marks that no translation is given. Only values of 0 or more switch the resources.
        int translation = Util.getIntAttribute(parser, "translation", -1);
        if (translation >= 0) {
            FortumoResources.switchToVersion(context, translation);
        }

        // Calling equals on the expected id means a missing id attribute (null) compares unequal
        // and throws -3, rather than a NullPointerException.
        if (!info.getId().equals(receivedServiceId)) {
            throw new PaymentException(true, -3, "Service ID does not match the one received from server. discarding.");
        }

        // Each branch below handles one child of service and must finish on that child's END_TAG.
        for (int evt = parser.next();
             evt != XmlPullParser.END_DOCUMENT && evt != XmlPullParser.END_TAG;
             evt = parser.next()) {

            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("country")) {
                    // parseBoolean yields true only for "true" in any letter case, so a missing
                    // attribute gives false.
                    info.setVirtualCreditSales(Boolean.parseBoolean(parser.getAttributeValue(null, "virtual_credit_sales")));
                    info.setVirtualCreditName(parser.getAttributeValue(null, "virtual_credit_name"));
                    info.setVat(parser.getAttributeValue(null, "vat"));
                    // All country data comes from the start tag's attributes, so the element's
                    // children are skipped.
                    info.setTimeout(Util.getLongAttribute(parser, "timeout"));
                    skipElement(parser);
                } else if (parser.getName().equalsIgnoreCase("prices")) {
                    // Walks the children of prices. Each price child becomes one PriceInfo, and
                    // anything else is logged and skipped.
                    for (int evt1 = parser.next();
                         evt1 != XmlPullParser.END_DOCUMENT && evt1 != XmlPullParser.END_TAG;
                         evt1 = parser.next()) {

                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("price")) {
                                PriceInfo price = new PriceInfo();
                                price.setAmount(parser.getAttributeValue(null, "amount"));
                                price.setCurrency(parser.getAttributeValue(null, "currency"));
                                price.setCode(parser.getAttributeValue(null, "code"));
                                price.setVatIncluded(Boolean.parseBoolean(parser.getAttributeValue(null, "vat_included")));
                                price.setDisplay(parser.getAttributeValue(null, "display"));
                                price.setSku(parser.getAttributeValue(null, "sku"));

                                // The children of price fill the same PriceInfo. The loop ends at
                                // the price's own END_TAG.
                                for (int evt2 = parser.next();
                                     evt2 != XmlPullParser.END_DOCUMENT && evt2 != XmlPullParser.END_TAG;
                                     evt2 = parser.next()) {

                                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                                        if (parser.getName().equalsIgnoreCase("message_profile")) {
                                            price.setShortcode(parser.getAttributeValue(null, "shortcode"));
                                            price.setKeyword(parser.getAttributeValue(null, "keyword"));
                                            // This loop ends at message_profile's own END_TAG, so
                                            // no skipElement call follows it.
                                            for (int evt3 = parser.next();
                                                 evt3 != XmlPullParser.END_DOCUMENT
                                                         && evt3 != XmlPullParser.END_TAG;
                                                 evt3 = parser.next()) {

                                                if (parser.getEventType() == XmlPullParser.START_TAG) {
                                                    if (parser.getName().equalsIgnoreCase("confirmation_profile")) {
                                                        price.setFailedPattern(parser.getAttributeValue(null, "failed_pattern"));
                                                        price.setConfirmPattern(parser.getAttributeValue(null, "confirmation_pattern"));
                                                        skipElement(parser);
                                                    } else {
                                                        logUnexpectedTag(parser, "readMessageProfile");
                                                    }
                                                }
                                            }
                                        } else if (parser.getName().equalsIgnoreCase("credits")) {
                                            price.setCreditsAmount(parser.getAttributeValue(null, "amount"));
                                            price.setCreditsName(parser.getAttributeValue(null, "name"));
                                            price.setCreditsDisplay(parser.getAttributeValue(null, "display"));
                                            price.setCreditsDescription(parser.getAttributeValue(null, "description"));
                                            price.setMultiplier(
                                                    Util.getBooleanAttribute(parser, "multiplier", true));
                                            skipElement(parser);
                                        } else if (parser.getName().equalsIgnoreCase("opt_in_profile")) {
                                            price.setOptInShortcode(parser.getAttributeValue(null, "shortcode"));
                                            price.setOptInKeyword(parser.getAttributeValue(null, "keyword"));
                                            price.setOptInMtPattern(parser.getAttributeValue(null, "mt_pattern"));
                                            price.setOptInMoPattern(parser.getAttributeValue(null, "mo_pattern"));
                                            price.setOptional(Boolean.parseBoolean(parser.getAttributeValue(null, "optional")));
                                            skipElement(parser);
                                        } else {
                                            logUnexpectedTag(parser, "readPrice");
                                        }
                                    }
                                }
                                // Added in document order, once per price element, whether or not
                                // it had children.
                                info.addPrice(price);
                            } else {
                                logUnexpectedTag(parser, "readPrices");
                            }
                        }
                    }
                } else if (parser.getName().equalsIgnoreCase("operator")) {

                    // A missing billing_type (null) falls through to 0, because the string
                    // literals are the receivers of equalsIgnoreCase.
                    String billingType = parser.getAttributeValue(null, "billing_type");

                    // billing type codes: 1 = dcb, 2 = cmcc, 3 = web, 0 = anything else
                    if ("dcb".equalsIgnoreCase(billingType)) {
                        info.setBillingType(1);
                    } else if ("cmcc".equalsIgnoreCase(billingType)) {
                        info.setBillingType(2);
                    } else if ("web".equalsIgnoreCase(billingType)) {
                        info.setBillingType(3);
                    } else {
                        info.setBillingType(0);
                    }

                    info.setSkipPaymentDialog(Util.getBooleanAttribute(parser, "skip_payment_dialog", false));
                    info.setShowHistory(Util.getBooleanAttribute(parser, "show_history", false));
                    info.setAltPaymentMethod(parser.getAttributeValue(null, "alt_payment_method"));

                    // Walks the children of operator with the same alignment rule as the other
                    // loops.
                    for (int evt1 = parser.next();
                         evt1 != XmlPullParser.END_DOCUMENT && evt1 != XmlPullParser.END_TAG;
                         evt1 = parser.next()) {

                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("cmcc_config")) {
                                // Every CMCC value comes from attributes, so the element's body is
                                // skipped.
                                info.setCmccCpid(parser.getAttributeValue(null, "cpid"));
                                info.setCmccUrl(parser.getAttributeValue(null, "url"));
                                info.setCmccShortcode(parser.getAttributeValue(null, "shortcode"));
                                skipElement(parser);
                            } else if (parser.getName().equalsIgnoreCase("confirmation_html")) {
                                // The context is cast to the activity class and a() is called only
                                // when reverse_buttons is true. A context of another type throws
                                // ClassCastException, which parse reports as code -5.
                                if (Util.getBooleanAttribute(parser, "reverse_buttons", false)) {
                                    ((FortumoActivity) context).a();
                                }
                                // nextText returns the element's text and leaves the parser on its
                                // END_TAG. If the element has child elements, it throws
                                // XmlPullParserException, which parse reports as -5.
                                info.setConfirmationHtml(parser.nextText());
                            } else if (parser.getName().equalsIgnoreCase("confirmation_text")) {
                                if (Util.getBooleanAttribute(parser, "reverse_buttons", false)) {
                                    ((FortumoActivity) context).a();
                                }
                                info.setConfirmationText(parser.nextText());
                            } else {
                                logUnexpectedTag(parser, "readOperator");
                            }
                        }
                    }
                } else if (parser.getName().equalsIgnoreCase("support")) {
                    // Support contacts are read from attributes alone.
                    info.setWebsite(parser.getAttributeValue(null, "website"));
                    info.setPhone(parser.getAttributeValue(null, "phone"));
                    info.setEmail(parser.getAttributeValue(null, "email"));
                    skipElement(parser);
                } else if (parser.getName().equalsIgnoreCase("info_text")) {
                    // info_text, legal_text and pending_text share one shape: local and english
                    // children, each read with nextText.
                    for (int evt1 = parser.next();
                         evt1 != XmlPullParser.END_DOCUMENT && evt1 != XmlPullParser.END_TAG;
                         evt1 = parser.next()) {

                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("local")) {
                                info.setInfoTextLocal(parser.nextText());
                            } else if (parser.getName().equalsIgnoreCase("english")) {
                                info.setInfoTextEnglish(parser.nextText());
                            } else {
                                logUnexpectedTag(parser, "readInfoText");
                            }
                        }
                    }
                } else if (parser.getName().equalsIgnoreCase("legal_text")) {
                    for (int evt2 = parser.next();
                         evt2 != XmlPullParser.END_DOCUMENT && evt2 != XmlPullParser.END_TAG;
                         evt2 = parser.next()) {

                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("local")) {
                                info.setLegalTextLocal(parser.nextText());
                            } else if (parser.getName().equalsIgnoreCase("english")) {
                                info.setLegalTextEnglish(parser.nextText());
                            } else {
                                logUnexpectedTag(parser, "readLegalText");
                            }
                        }
                    }
                } else if (parser.getName().equalsIgnoreCase("pending_text")) {
                    for (int evt2 = parser.next();
                         evt2 != XmlPullParser.END_DOCUMENT && evt2 != XmlPullParser.END_TAG;
                         evt2 = parser.next()) {

                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("local")) {
                                info.setPendingTextLocal(parser.nextText());
                            } else if (parser.getName().equalsIgnoreCase("english")) {
                                info.setPendingTextEnglish(parser.nextText());
                            }
                        }
                    }
                } else if (parser.getName().equalsIgnoreCase("footer_text")) {
                    // footer_text is read as a single text body.
                    info.setFooterText(parser.nextText());
                } else if (parser.getName().equalsIgnoreCase("direct_carrier_billing")) {
                    for (int evt1 = parser.next();
                         evt1 != XmlPullParser.END_DOCUMENT && evt1 != XmlPullParser.END_TAG;
                         evt1 = parser.next()) {

                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("action")) {
                                // MoAction.createFromXml builds the action from the parser
                                // positioned on the action tag. Its params children are read here
                                // only when the result is not a DcbDialogAction.
                                Action2 action = MoAction.createFromXml(context, parser);
                                if (!(action instanceof DcbDialogAction)) {
                                    for (int evt2 = parser.next();
                                         evt2 != XmlPullParser.END_DOCUMENT && evt2 != XmlPullParser.END_TAG;
                                         evt2 = parser.next()) {

                                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                                            if (parser.getName().equalsIgnoreCase("params")) {
                                                // Each param adds one ActionParam to the current
                                                // action, in document order.
                                                for (int evt3 = parser.next();
                                                     evt3 != XmlPullParser.END_DOCUMENT
                                                             && evt3 != XmlPullParser.END_TAG;
                                                     evt3 = parser.next()) {

                                                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                                                        if (parser.getName().equalsIgnoreCase("param")) {
                                                            String name = parser.getAttributeValue(null, "name");
                                                            String value = parser.getAttributeValue(null, "value");
                                                            String required = parser.getAttributeValue(null, "required");
                                                            // required counts as true only when the attribute is
                                                            // present and parses as "true". A value such as
                                                            // "yes", or no attribute, gives false.
                                                            action.addParam(new ActionParam(name, value, required != null && Boolean.parseBoolean(required)));
                                                            skipElement(parser);
                                                        } else {
                                                            logUnexpectedTag(parser, "readParams");
                                                        }
                                                    }
                                                }
                                            } else {
                                                logUnexpectedTag(parser, "readAction");
                                            }
                                        }
                                    }
                                }
                                // Every action is added in document order, including
                                // DcbDialogAction instances.
                                info.addAction(action);
                            } else {
                                logUnexpectedTag(parser, "readDirectCarrierBilling");
                            }
                        }
                    }
                } else if (parser.getName().equalsIgnoreCase("offers")) {
                    // The URL comes from the start tag, and only a description child is read from
                    // the body.
                    info.setOffersUrl(parser.getAttributeValue(null, "url"));
                    String offerUrlMessage = "Offer url:" + info.getOffersUrl();
                    for (int evt1 = parser.next();
                         evt1 != XmlPullParser.END_DOCUMENT && evt1 != XmlPullParser.END_TAG;
                         evt1 = parser.next()) {

                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("description")) {
                                info.setOffersDescription(parser.nextText());
                            } else {
                                logUnexpectedTag(parser, "readOffers");
                            }
                        }
                    }
                } else {
                    logUnexpectedTag(parser, "readService");
                }
            }
        }
    }

    /**
     * Consumes events up to the END_TAG that closes the current element, child elements included.
     */
    private static void skipElement(final XmlPullParser parser)
            throws IOException, XmlPullParserException {
        // Trace for <a><b/></a> with the parser on <a>: START b raises depth to 2, END b lowers it
        // to 1 and the loop continues, and END a lowers it to 0 and stops with the parser on </a>.
        // Because of short-circuiting, depth is decremented only on END_TAG events. END_DOCUMENT
        // ends the loop early on truncated input.
        int depth = 1;
        for (int evt1 = parser.next();
             evt1 != XmlPullParser.END_DOCUMENT && (evt1 != XmlPullParser.END_TAG || --depth > 0);
             evt1 = parser.next()
        ) {
            if (evt1 == XmlPullParser.START_TAG) {
                depth++;
            }
        }
    }

    /**
     * fname labels the reading context in the log. The element is skipped afterwards, so the
     * caller's loop stays aligned on sibling elements.
     */
    private static void logUnexpectedTag(final XmlPullParser parser, final String fname)
            throws IOException, XmlPullParserException {
        FortumoLog.warn("Unexpected tag " + parser.getName() + " at " + fname);
        FortumoLog.warn(parser.getPositionDescription());
        skipElement(parser);
    }

    /**
     * Must be called before parse for the missing-product check to apply.
     */
    public final void setSku(String sku) {
        this.sku = sku;
    }
}
