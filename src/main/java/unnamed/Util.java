/*
 * Static helpers for string cleanup, MD5 hashing, SMS sending, XML attribute parsing and quiet
 * closing. sendSms tries sendMultipartSms first on one device model at API level 15 and falls back
 * to the plain call when that returns false. md5Hex pads md5's hex form to 32 digits.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;
import android.telephony.SmsManager;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Util {
    /**
     * Keeps only ASCII letters, digits, underscore and hyphen, then cuts to 32 characters; e.g. "a
     * b!c-1" becomes "abc-1". Null passes through unchanged.
     */
    public static String sanitize(String s) {
        if (s != null) {
            s =  s.replaceAll("[^A-Z_a-z0-9\\-]", "");
            return s.substring(0, Math.min(s.length(), 32));
        }
        return s;
    }

    public static String md5Hex(String data) {
        // toString(16) drops leading zeros, so a digest whose first byte is 0x0a prints 31 digits
        // and the loop pads it back to 32.
        String md5Hex = md5(data).toString(16);
        while (md5Hex.length() < 32) {
            md5Hex = "0" + md5Hex;
        }
        return md5Hex;
    }

    public static void sendSms(String number, String body, PendingIntent sentIntent) {
        // Only this API level and model string try the multipart route; if it returns false, the
        // single-part send below still runs.
        if ( android.os.Build.VERSION.SDK_INT == 15 && "GT-I9100".equals(android.os.Build.MODEL) ) {
            EventTracker.trackEvent("Galaxy S2 workaround");
            if (sendMultipartSms(number, body, sentIntent))
                return;
        }
        // Sent with a null service center and no delivery intent; only sentIntent is reported
        // back.
        SmsManager.getDefault().sendTextMessage(number, null, body, sentIntent, null);
    }

    public static boolean getBooleanAttribute(XmlPullParser parser, String name, boolean defaultValue) {
        final String value = parser.getAttributeValue(null, name);
        // A missing or empty attribute yields the default; otherwise parseBoolean gives true only
        // for "true" in any case, so "yes" gives false.
        return !TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static BigInteger md5(String stringToDigest) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset, so non-ASCII input is hashed as encoded
            // in that charset.
            digest.update(stringToDigest.getBytes());

            // Signum 1 makes the digest a non-negative number, so the hex form never has a minus
            // sign.
            return new BigInteger(1, digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // ignore it
        }
        // null is reached only when the MD5 algorithm is unavailable.
        return null;
    }

    public static int getIntAttribute(XmlPullParser parser, String name, int defaultValue) {
        final String value = parser.getAttributeValue(null, name);
        // Missing, empty or non-integer values such as "12a" or "3.5" all return defaultValue.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing and return the default value
            }
        }
        return defaultValue;
    }

    static String truncate(String str, int maxLength) {
        final String result;
        // Null becomes the empty string; e.g. "abcdef" with maxLength 3 gives "abc", while a
        // negative maxLength on a non-null string makes substring throw.
        if (str == null) {
            result = "";
        } else if (str.length() > maxLength) {
            result = str.substring(0, maxLength);
        } else {
            result = str;
        }
        return result;
    }

    static String urlEncode(String value) {
        try {
            // Uses form encoding, so a space becomes "+"; on an unsupported charset the failure is
            // logged and "" returned.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logDebug("FlurryAgent", "Cannot encode '" + value + "'");
        }
        return "";
    }

    static void closeQuietly(Closeable closeable) {
        try {
            // Null is accepted, and any Throwable from close, not only IOException, is swallowed.
            if (closeable != null)
                closeable.close();
        } catch (Throwable e) {
            // Do nothing
        }
    }

    private static boolean sendMultipartSms(String number, String body, PendingIntent sentIntent) {

        try {
            SmsManager manager = SmsManager.getDefault();
            // sentIntents stays empty when sentIntent is null, and deliveryIntents is always
            // empty.
            ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
            if (sentIntent != null)
                sentIntents.add(sentIntent);
            ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>();

            // These nine types must match an overload on the device's SmsManager class exactly;
            // otherwise getMethod throws and the catch below returns false.
            Class[] types = {String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class, boolean.class, int.class, int.class, int.class};
            Method m = manager.getClass().getMethod("sendMultipartTextMessage", types);
            // divideMessage splits body into parts; the boolean and three ints are passed as
            // false, 0, 0, 0.
            m.invoke(manager, number, null, manager.divideMessage(body), sentIntents, deliveryIntents, false, 0, 0, 0);
        } catch (Exception e) {
            // Any failure, from lookup or thrown inside the invoked method, returns false so
            // sendSms falls back to the single-part call.
            return false;
        }

        return true;
    }

    /**
     * Unlike the other getters this takes no default argument: missing, empty or unparsable values
     * give 180.
     */
    public static long getLongAttribute(XmlPullParser parser, String name) {
        final String value = parser.getAttributeValue(null, name);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                // do nothing and return the default value
            }
        }
        // default value
        return 180L;
    }

    public static void skipSubtree(final XmlPullParser parser) throws IOException, XmlPullParserException {
        // depth counts elements still open, starting at 1 for the start tag the parser is on when
        // called.
        int depth = 1;
        int type = parser.next();
        // Stops at the END_TAG matching the current start tag, or at END_DOCUMENT, leaving that
        // event current.
        while (type != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG || --depth > 0)) {
            // E.g. from <a> in <a><b/></a>: START b raises depth to 2, END b lowers it to 1, and
            // END a lowers it to 0 and ends the loop.
            if (type == XmlPullParser.START_TAG)
                depth++;
            type = parser.next();
        }
    }
}
