/*
 * Parses the service XML into a ServiceInfo for one country, picked by mcc, and one network,
 * picked by mnc, optionally keeping only prices of one SKU. parse finds the services_api_response
 * root, checks its version, aborts on a non-zero status, and hands each service tag to
 * parseService, which walks countries and writes each one's attributes, prices and texts into the
 * shared serviceBuilder until a country's mcc codes match. The match flags and the disabled state
 * are fields shared by these methods; after the walk parse checks disabled, then mcc, then mnc,
 * raising a PaymentException for the first that fails. Below the document level each loop stops at
 * the first end tag it reads, so every child must be consumed through its own end tag by skipTag,
 * nextText or a nested loop. Most loops begin at getEventType, so their first pass sees the
 * element's own start tag, which matches none of the names they test.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fortumo.android.FortumoActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ServiceXmlParser {
    /**
     * Compared case-insensitively with the root's version attribute: "7.0" and "8.0" pass, while
     * "8", "9.0" or a missing attribute do not, since equalsIgnoreCase(null) returns false.
     */
    private static final String[] SUPPORTED_VERSIONS = {"7.0", "8.0"};

    private Context context;
    /**
     * Created by the constructor and filled in place while parsing; parse returns this same
     * object, and neither it nor the match flags are reset between parse calls, so a second parse
     * on one instance starts from the state the first one left.
     */
    private ServiceInfo serviceBuilder;
    private XmlPullParser parser;
    private int mcc;
    private int mnc;
    private String sku;
    /**
     * mccMatched is set once any mcc code of a country equals mcc and is never cleared; it ends
     * the walk at that country. mncMatched is cleared at the start of each country and set by a
     * matching mnc code or by an all_operators profile.
     */
    private boolean mccMatched = false;
    private boolean mncMatched = false;
    /**
     * Hold the disabled flag and reason of the country being parsed; both are cleared after each
     * country that does not match, so parse sees only the matched country's values.
     */
    private boolean disabled;
    private String disabledReason;

    /**
     * serviceId and serviceSecret go only into the builder; parseService later checks the service
     * tag's id against that id.
     */
    public ServiceXmlParser(Context context, String serviceId, String serviceSecret, int mcc, int mnc) {
        serviceBuilder = new ServiceInfo(serviceId, serviceSecret);
        this.context = context;
        this.mcc = mcc;
        this.mnc = mnc;
    }

    /**
     * A null or empty sku keeps every price of the matched network; otherwise only prices whose
     * sku attribute equals it, ignoring case, are added.
     */
    public final void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Returns the filled ServiceInfo on success. An IOException is rethrown as is and an
     * XmlPullParserException leaves as a PaymentException with code -5; any other exception is
     * reported through FortumoLog and the method returns null.
     */
    public final ServiceInfo parse(InputStream stream) throws IOException {
        ServiceInfo service = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stream, null);
            // Cleared at the start as well as per country, since parse reads them after the walk.
            disabled = false;
            disabledReason = null;

            // Scans the whole document for the root element and stops early only once a country
            // has matched.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("services_api_response")) {
                    String version = parser.getAttributeValue(null, "version");
                    boolean supported = false;
                    for (int index = 0; index < SUPPORTED_VERSIONS.length; index++) {
                        if (SUPPORTED_VERSIONS[index].equalsIgnoreCase(version)) {
                            supported = true;
                            break;
                        }
                    }

                    if (!supported) {
                        // Example: version 9.0 gives the message "big XML has version=9.0,
                        // supported=[7.0, 8.0]".
                        throw new PaymentException(true, -6,
                                                   "big XML has version=" + version + ", supported=" + Arrays
                                                           .toString(SUPPORTED_VERSIONS));
                    }

                    // Reads the root's children until the first end tag this loop sees;
                    // checkStatus and parseService each leave the parser on an end tag, and the
                    // next() here moves past it.
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser
                            .next()) {
                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("status")) {
                                this.checkStatus();
                            } else if (parser.getName().equalsIgnoreCase("service")) {
                                this.parseService();
                                // Leaving both loops at once keeps the matched country's data in
                                // the builder, since no later service or country is read.
                                if (mccMatched) {
                                    break;
                                }
                            }
                        }
                    }

                    // After this break nothing more of the document is read.
                    if (mccMatched) {
                        break;
                    }
                }
            }

            // Checked in this order, so a matched but disabled country fails with -9 and its
            // disabled_reason text before the mcc and mnc checks run.
            if (disabled) {
                throw new PaymentException(true, -9, disabledReason, false);
            }

            if (!mccMatched) {
                // Example: mcc 310 with no country listing 310 gives code 5 and "No country with
                // mcc=310 found".
                throw new PaymentException(true, 5, "No country with mcc=" + mcc + " found");
            }

            // Reached only after a country matched; fails when none of its operators had an mnc
            // code equal to mnc and none of its message profiles had all_operators set.
            if (!mncMatched) {
                throw new PaymentException(true, 7, "No network with mnc=" + mnc + " found");
            }

            // An unknown SKU is only logged; the service is still returned, with no prices.
            if (!TextUtils.isEmpty(sku) && serviceBuilder.getPriceCount() == 0) {
                FortumoLog.error("Product with SKU = " + this.sku + " isn\'t found.");
            }

            // Runs only after every check above has passed, so the builder is returned only in a
            // finished state.
            serviceBuilder.finish();
            service = serviceBuilder;
        } catch (IOException e) {
            throw e;
        } catch (XmlPullParserException e) {
            throw new PaymentException(true, -5, "xppe: " + e.getMessage());
        } catch (Exception e) {
            FortumoLog.reportError(e);
        }

        return service;
    }

    /**
     * Called with the parser on a status tag; the code attribute must be an integer, and any
     * non-zero code aborts with that code and the status attribute as the message, e.g. code="3"
     * gives a PaymentException with code 3.
     */
    private void checkStatus() throws IOException, XmlPullParserException {
        String message = parser.getAttributeValue(null, "status");
        String statusCode = parser.getAttributeValue(null, "code");

        int status;
        try {
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric code,
            // which becomes code -5 here.
            status = Integer.parseInt(statusCode);
        } catch (Exception e) {
            throw new PaymentException(true, -5, "couldn\'t parse XML");
        }

        if (status != 0) {
            throw new PaymentException(true, status, message);
        } else {
            // For code 0, advances to the first end tag, which is the status tag's own when it has
            // no child elements, so the caller's loop carries on with the next sibling.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG;
                    event = parser.next()) {
                ;
            }

        }
    }

    /**
     * Called with the parser on a service tag. It verifies the id, then walks countries one at a
     * time, writing each country's attributes, prices and texts into serviceBuilder, and returns
     * as soon as a country's mcc codes match. Because mcc_codes may follow prices inside a
     * country, a country is known to match only after all of its children are read.
     */
    private void parseService() throws IOException, XmlPullParserException {
        String serviceId = parser.getAttributeValue(null, "id");
        // false is passed as the default, so pending text stays enabled unless
        // pending_text_disabled is set.
        serviceBuilder.setPendingTextEnabled(!Util
                .getBooleanAttribute(parser, "pending_text_disabled", false));
        // A missing id attribute also fails this check, since equals(null) returns false.
        if (!serviceBuilder.getServiceId().equals(serviceId)) {
            throw new PaymentException(true, -3,
                                       "Service ID does not match the one received from server. discarding.");
        } else {
            int event;
            // Walks the service's children; only countries is handled at this level.
            for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG;
                    event = parser.next()) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                        .equalsIgnoreCase("countries")) {

                    // Walks the countries element's children, one country per pass.
                    for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG;
                            event = parser.next()) {
                        if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                                .equalsIgnoreCase("country")) {

                            // These country attributes are overwritten by each country visited, so
                            // after a match they hold the matched country's values.
                            serviceBuilder
                                    .setVirtualCreditSales(Boolean.parseBoolean(parser
                                                                                        .getAttributeValue(null, "virtual_credit_sales")));
                            serviceBuilder.setVat(parser.getAttributeValue(null, "vat"));
                            serviceBuilder.setTimeout(Util.getLongAttribute(parser, "timeout"));
                            // Only the exact lowercase string "true" disables a country, unlike
                            // the Boolean.parseBoolean reads elsewhere, which ignore case; "TRUE"
                            // here leaves it enabled.
                            disabled = TextUtils.equals(parser.getAttributeValue(null, "disabled"), "true");
                            // Cleared per country so an mnc match in an earlier country does not
                            // count for this one.
                            mncMatched = false;

                            // Walks the country's children until its end tag; prices, mcc_codes
                            // and the text and support elements are read in whatever order they
                            // appear.
                            for (event = parser.getEventType();
                                 event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser.next()) {
                                if (parser.getEventType() == XmlPullParser.START_TAG) {
                                    if (parser.getName().equalsIgnoreCase("prices")) {
                                        for (event = parser.getEventType();
                                             event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser.next()) {
                                            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                                                    .equalsIgnoreCase("price")) {
                                                // One PriceInfo per price tag; its setters run
                                                // inside a try, so any exception they throw aborts
                                                // with code -5.
                                                PriceInfo price = new PriceInfo();

                                                try {
                                                    price.setAmount(parser.getAttributeValue(null, "amount"));
                                                    price.setCurrency(parser.getAttributeValue(null, "currency"));
                                                    price.setCode(parser.getAttributeValue(null, "code"));
                                                    price.setDisplay(parser.getAttributeValue(null, "display"));
                                                    price.setSku(parser.getAttributeValue(null, "sku"));
                                                    price.setVatIncluded(Boolean.parseBoolean(parser.getAttributeValue(null, "vat_included")));
                                                } catch (Exception e) {
                                                    throw new PaymentException(true, -5, "Malformed price tag in XML");
                                                }

                                                String shortcode;
                                                // Walks the price's children, handling message
                                                // profiles, and ends at the price's end tag.
                                                for (event = parser.getEventType();
                                                     event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG;
                                                     event = parser.next()) {
                                                    if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                                                            .equalsIgnoreCase("message_profile")) {
                                                        // all_operators="true" makes every operator below
                                                        // this profile apply and marks the country's network
                                                        // as matched whatever mnc is.
                                                        boolean allOperators = false;
                                                        try {
                                                            if (Boolean.parseBoolean(parser.getAttributeValue(null, "all_operators"))) {
                                                                mncMatched = true;
                                                                allOperators = true;
                                                            }
                                                        } catch (Exception e) {
                                                            ;
                                                        }

                                                        String keyword = parser.getAttributeValue(null, "keyword");
                                                        shortcode = parser.getAttributeValue(null, "shortcode");

                                                        // Walks the message profile's children: operators,
                                                        // confirmation_profile and opt_in_profile.
                                                        for (event = parser.getEventType();
                                                             event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG;
                                                             event = parser.next()) {
                                                            if (parser.getEventType() == XmlPullParser.START_TAG) {
                                                                if (parser.getName().equalsIgnoreCase("operators")) {
                                                                    for (event = parser.getEventType();
                                                                         event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG;
                                                                         event = parser.next()) {
                                                                        if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                                                                                .equalsIgnoreCase("operator")) {
                                                                            // Per-operator values start empty for each operator
                                                                            // and are copied out only under the condition
                                                                            // described below.
                                                                            boolean reverseButtons = false;
                                                                            boolean operatorMatched = false;
                                                                            String cmccCpid = null;
                                                                            String cmccUrl = null;
                                                                            String cmccShortcode = null;
                                                                            String confirmationHtml = null;
                                                                            String
                                                                                    confirmationText = null;
                                                                            String altPaymentMethod = parser.getAttributeValue(null, "alt_payment_method");
                                                                            String billingType = parser.getAttributeValue(null, "billing_type");
                                                                            int billingTypeInt = 0;
                                                                            // billing_type "cmcc" in any letter case maps to 2;
                                                                            // any other value, or none, maps to 0.
                                                                            if ("cmcc"
                                                                                    .equalsIgnoreCase(billingType)) {
                                                                                billingTypeInt = 2;
                                                                            }

                                                                            // Stays true when the operator has no credits tag.
                                                                            boolean multiplier = true;
                                                                            String creditName = null;
                                                                            String creditAmount = null;
                                                                            String creditDisplay = null;
                                                                            String creditDescription = null;

                                                                            // Reads the operator's children; the values gathered
                                                                            // here are applied after the loop.
                                                                            for (event = parser.getEventType();
                                                                                 event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG;
                                                                                 event = parser.next()) {
                                                                                if (parser.getEventType() == XmlPullParser.START_TAG) {
                                                                                    if (parser.getName()
                                                                                            .equalsIgnoreCase("cmcc_config")) {
                                                                                        cmccCpid = parser.getAttributeValue(null, "cpid");
                                                                                        cmccUrl = parser
                                                                                                .getAttributeValue(null, "url");
                                                                                        cmccShortcode = parser.getAttributeValue(null, "shortcode");
                                                                                        // Moves to the cmcc_config end tag so this loop
                                                                                        // keeps reading the operator's children.
                                                                                        skipTag();
                                                                                    } else if (parser.getName()
                                                                                            .equalsIgnoreCase("mnc_codes")) {
                                                                                        // Each mnc child is skipped to its own end tag, so
                                                                                        // this loop ends at the mnc_codes end tag.
                                                                                        for (event = parser.getEventType();
                                                                                             event != XmlPullParser.END_DOCUMENT
                                                                                                     && event != XmlPullParser.END_TAG;
                                                                                             event = parser.next()) {
                                                                                            if (parser.getEventType() == XmlPullParser.START_TAG
                                                                                                    && parser.getName()
                                                                                                    .equalsIgnoreCase("mnc")) {
                                                                                                try {
                                                                                                    // Integer.valueOf parses the code and the Integer is
                                                                                                    // unboxed for the comparison, so code="01" matches
                                                                                                    // an mnc of 1; a missing or non-numeric code throws
                                                                                                    // and aborts with -5.
                                                                                                    if (Integer.valueOf(parser
                                                                                                                                .getAttributeValue(null, "code")) == this.mnc) {
                                                                                                        mncMatched = true;
                                                                                                        operatorMatched = true;
                                                                                                    }
                                                                                                } catch (Exception e) {
                                                                                                    throw new PaymentException(true, -5,
                                                                                                                               "malformed mnc code");
                                                                                                }

                                                                                                skipTag();
                                                                                            }
                                                                                        }
                                                                                    } else if (parser.getName()
                                                                                            .equalsIgnoreCase("credits")) {
                                                                                        creditName = parser
                                                                                                .getAttributeValue(null, "name");
                                                                                        creditAmount = parser
                                                                                                .getAttributeValue(null, "amount");
                                                                                        creditDisplay = parser
                                                                                                .getAttributeValue(null, "display");
                                                                                        creditDescription = parser
                                                                                                .getAttributeValue(null, "description");
                                                                                        // true is passed as the default, so multiplier holds
                                                                                        // when the attribute is absent; the credit values
                                                                                        // reach the price only for a qualifying operator.
                                                                                        multiplier = Util
                                                                                                .getBooleanAttribute(parser, "multiplier",
                                                                                                                     true);
                                                                                        skipTag();
                                                                                    } else if (parser.getName()
                                                                                            .equalsIgnoreCase("confirmation_text")) {
                                                                                        reverseButtons = Util
                                                                                                .getBooleanAttribute(parser, "reverse_buttons", false);
                                                                                        // nextText returns the element's text and leaves the
                                                                                        // parser on its end tag; an element with child
                                                                                        // elements makes it throw XmlPullParserException,
                                                                                        // which parse turns into code -5. If both
                                                                                        // confirmation tags appear, reverse_buttons comes
                                                                                        // from the later one.
                                                                                        confirmationText = parser.nextText();
                                                                                    } else if (parser.getName()
                                                                                            .equalsIgnoreCase("confirmation_html")) {
                                                                                        reverseButtons = Util
                                                                                                .getBooleanAttribute(parser, "reverse_buttons", false);
                                                                                        confirmationHtml = parser.nextText();
                                                                                    } else if (parser.getName()
                                                                                            .equalsIgnoreCase("opt_in_profile")) {
                                                                                        // Opt-in settings go straight onto the price whether
                                                                                        // or not this operator matches.
                                                                                        parseOptInProfile(price);
                                                                                    }
                                                                                }
                                                                            }

                                                                            // Operator-level values reach the builder only from an
                                                                            // operator whose mnc codes match, or from any operator
                                                                            // under all_operators. If several operators
                                                                            // qualify, the last one's values remain.
                                                                            if (operatorMatched || allOperators) {
                                                                                serviceBuilder.setConfirmationText(confirmationText);
                                                                                serviceBuilder.setConfirmationHtml(confirmationHtml);
                                                                                serviceBuilder.setBillingType(billingTypeInt);
                                                                                serviceBuilder.setAltPaymentMethod(altPaymentMethod);
                                                                                price.setCreditName(creditName);
                                                                                price.setCreditAmount(creditAmount);
                                                                                price.setCreditDisplay(creditDisplay);
                                                                                price.setMultiplier(multiplier);
                                                                                price.setCreditDescription(creditDescription);
                                                                                // The context is cast to the activity class imported
                                                                                // above and its one-letter method is called; a
                                                                                // context of another type throws ClassCastException,
                                                                                // which is swallowed.
                                                                                if (reverseButtons) {
                                                                                    try {
                                                                                        ((FortumoActivity) this.context).a();
                                                                                    } catch (Exception e) {
                                                                                        ;
                                                                                    }
                                                                                }

                                                                                serviceBuilder.setCmccCpid(cmccCpid);
                                                                                serviceBuilder.setCmccUrl(cmccUrl);
                                                                                serviceBuilder.setCmccShortcode(cmccShortcode);
                                                                            }
                                                                        }
                                                                    }
                                                                } else if (parser.getName()
                                                                        .equalsIgnoreCase("confirmation_profile")) {
                                                                    // These patterns go onto the price from any message
                                                                    // profile, matched or not.
                                                                    price.setFailedPattern(parser.getAttributeValue(null, "failed_pattern"));
                                                                    price.setConfirmationPattern(parser.getAttributeValue(null, "confirmation_pattern"));
                                                                    skipTag();
                                                                } else if (parser.getName()
                                                                        .equalsIgnoreCase("opt_in_profile")) {
                                                                    parseOptInProfile(price);
                                                                }
                                                            }
                                                        }

                                                        // mncMatched is per country, so once any profile in
                                                        // the country has matched, each later profile also
                                                        // writes its keyword and shortcode, overwriting
                                                        // earlier ones on the same price.
                                                        if (mncMatched) {
                                                            price.setKeyword(keyword);
                                                            price.setShortcode(shortcode);
                                                        }
                                                    }
                                                }

                                                // Added once the country's network has matched by
                                                // the end of this price, by its own profiles or an
                                                // earlier price's. SKU example: sku "gold" keeps a
                                                // price with sku "GOLD" but drops one with no sku
                                                // attribute, since equalsIgnoreCase(null) returns
                                                // false.
                                                if (this.mncMatched && (TextUtils.isEmpty(this.sku) || this.sku.equalsIgnoreCase(price.getSku()))) {
                                                    serviceBuilder.addPrice(price);
                                                }
                                            }
                                        }
                                    } else if (parser.getName().equalsIgnoreCase("mcc_codes")) {
                                        // Codes compare as for mnc, e.g. code="310" matches mcc
                                        // 310; once set, mccMatched stays true through the
                                        // remaining codes of the list.
                                        for (event = parser.getEventType();
                                             event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser.next()) {
                                            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName()
                                                    .equalsIgnoreCase("mcc")) {
                                                try {
                                                    if (Integer.valueOf(parser.getAttributeValue(null, "code")) == this.mcc) {
                                                        mccMatched = true;
                                                    }
                                                } catch (Exception e) {
                                                    throw new PaymentException(true, -5, "malformed mcc code");
                                                }

                                                skipTag();
                                            }
                                        }
                                    } else if (parser.getName().equalsIgnoreCase("info_text")) {
                                        // Each local or english child is read with nextText, which
                                        // leaves the parser on that child's end tag, so the loop
                                        // ends at the info_text end tag.
                                        for (event = parser.next();
                                             event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser.next()) {
                                            if (parser.getEventType() == XmlPullParser.START_TAG) {
                                                if (parser.getName()
                                                        .equalsIgnoreCase("local")) {
                                                    serviceBuilder.setInfoTextLocal(parser.nextText());
                                                } else if (parser.getName()
                                                                   .equalsIgnoreCase("english")) {
                                                    serviceBuilder.setInfoTextEnglish(parser.nextText());
                                                }
                                            }
                                        }
                                    } else if (parser.getName().equalsIgnoreCase("legal_text")) {
                                        // Same pattern as info_text, for the local and English
                                        // legal texts.
                                        for (event = parser.next();
                                             event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser.next()) {
                                            if (parser.getEventType() == XmlPullParser.START_TAG) {
                                                if (parser.getName()
                                                        .equalsIgnoreCase("local")) {
                                                    serviceBuilder.setLegalTextLocal(parser.nextText());
                                                } else if (parser.getName()
                                                                   .equalsIgnoreCase("english")) {
                                                    serviceBuilder.setLegalTextEnglish(parser.nextText());
                                                }
                                            }
                                        }
                                    } else if (parser.getName().equalsIgnoreCase("pending_text")) {
                                        // Same pattern as info_text, for the local and English
                                        // pending texts.
                                        for (event = parser.next();
                                             event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG; event = parser.next()) {
                                            if (parser.getEventType() == XmlPullParser.START_TAG) {
                                                if (parser.getName()
                                                        .equalsIgnoreCase("local")) {
                                                    serviceBuilder.setPendingTextLocal(parser.nextText());
                                                } else if (parser.getName()
                                                                   .equalsIgnoreCase("english")) {
                                                    serviceBuilder.setPendingTextEnglish(parser.nextText());
                                                }
                                            }
                                        }
                                    } else if (parser.getName().equalsIgnoreCase("footer_text")) {
                                        serviceBuilder.setFooterText(parser.nextText());
                                    } else if (parser.getName().equalsIgnoreCase("support")) {
                                        // Missing support attributes are passed on as null, as
                                        // getAttributeValue returns for an absent attribute.
                                        serviceBuilder
                                                .setSupportEmail(parser.getAttributeValue(null, "email"));
                                        serviceBuilder
                                                .setSupportPhone(parser.getAttributeValue(null, "phone"));
                                        serviceBuilder
                                                .setSupportWebsite(parser.getAttributeValue(null, "website"));
                                        skipTag();
                                    } else if (parser.getName().equalsIgnoreCase("disabled_reason")) {
                                        // Read per country and cleared with disabled after a
                                        // non-matching one, so only the matched country's reason
                                        // reaches parse.
                                        disabledReason = parser.nextText();
                                    }
                                }
                            }

                            // A match ends the walk here, before endCountry and the reset below,
                            // so the matched country's state stays in place.
                            if (this.mccMatched) {
                                break;
                            }

                            // Runs for each country whose mcc codes did not match, after that
                            // country's qualifying prices were already added to the builder.
                            serviceBuilder.endCountry();
                            disabled = false;
                            disabledReason = null;
                        }
                    }

                    // Returning here skips the rest of the service tag's children.
                    if (this.mccMatched) {
                        return;
                    }
                }
            }

        }
    }

    /**
     * Advances to the first end tag after the current event; that is the current element's own end
     * only when it has no child elements, as with <mnc code="1"/>, which the parser reports as a
     * start tag followed directly by an end tag.
     */
    private void skipTag() throws IOException, XmlPullParserException {
        int event = parser.next();

        while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG) {
            event = parser.next();
        }
    }

    /**
     * Called on an opt_in_profile tag; optional is true only when its attribute parses as true, so
     * a missing one gives false, and other missing attributes are passed on as null.
     */
    private void parseOptInProfile(PriceInfo price) throws IOException, XmlPullParserException {
        price.setOptinShortcode(parser.getAttributeValue(null, "shortcode"));
        price.setOptinKeyword(parser.getAttributeValue(null, "keyword"));
        price.setOptinMtPattern(parser.getAttributeValue(null, "mt_pattern"));
        price.setOptional(Boolean.parseBoolean(parser.getAttributeValue(null, "optional")));
        price.setOptinMoPattern(parser.getAttributeValue(null, "mo_pattern"));
        skipTag();
    }
}
