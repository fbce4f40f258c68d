/*
 * Represents one payment request and its billing state, stored as a row of the messages table.
 * Builders and query helpers fill the package-level fields. save inserts a new row and takes its
 * id, or updates an existing one, and queryMessages rebuilds messages in the column order it
 * lists. applyBillingResult moves billingStatus from a server answer, broadcastIfChanged announces
 * each new status once, and the code methods derive five-digit codes by hashing identifying
 * fields.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class PaymentMessage {
    /**
     * -1 means not yet inserted; save replaces it with the row id returned by insert.
     */
    private long id = -1;
    String shortcode = null;
    String keyword = null;
    String productName = null;
    String sku = null;
    int productType = 0;
    String serviceId = null;
    String serviceName = null;
    String priceCode = null;
    String userId = null;
    String appId = null;
    /**
     * 0 when new or reset, 1 not confirmed, 2 confirmed, 3 billing failed, as applyBillingResult
     * maps them.
     */
    private int billingStatus = 0;
    long createdAt = 0;
    /**
     * describe writes this in hundredths, so 1.5 appears as m150.
     */
    double priceMultiplier = 1;
    String optinShortcode = null;
    String optinKeyword = null;
    /**
     * 0 none, 1 optional, 3 required, 2 reply sent; sendOptinReply acts only on 1 or 3.
     */
    int optinStatus = 0;
    String optinMtPattern = null;
    String optinMoPattern = null;
    String creditName;
    String creditAmount;
    String priceCurrency;
    String priceAmount;
    String confirmPattern;
    String failedPattern;
    private String requestId;
    /**
     * Reduces an MD5 digest to its last five decimal digits in the code methods.
     */
    private static BigInteger MODULUS = new BigInteger("100000");
    private Object lock = new Object();
    /**
     * The status last sent by broadcastIfChanged; -1 matches none of the statuses this class sets,
     * so the first permitted call broadcasts.
     */
    private int lastBroadcastStatus = -1;

    /**
     * A message is valid only with a non-empty serviceId, appId and userId; the first missing one
     * is logged and ends the check.
     */
    public final boolean isValid() {
        boolean isValid = !TextUtils.isEmpty(serviceId);

        if (!isValid) {
            FortumoLog.error("serviceId missing from Message");
            return false;
        }

        if (TextUtils.isEmpty(appId)) {
            FortumoLog.error("appId missing from Message");
            return false;
        }

        if (TextUtils.isEmpty(userId)) {
            FortumoLog.error("userId missing from Message");
            return false;
        }

        return true;
    }

    public final long getId() {
        return id;
    }

    public final String getShortcode() {
        return shortcode;
    }

    public final String getProductName() {
        return productName;
    }

    public final int getProductType() {
        return productType;
    }

    public final int getBillingStatus() {
        return billingStatus;
    }

    public final String getServiceId() {
        return serviceId;
    }

    public final String getPriceCode() {
        return priceCode;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getAppId() {
        return appId;
    }

    public final int getOptinStatus() {
        return optinStatus;
    }

    public final String getOptinMtPattern() {
        return optinMtPattern;
    }

    /**
     * Clears the opt-in state to 0, so sendOptinReply sends nothing until the status is set to 1
     * or 3 again.
     */
    protected final void resetOptinStatus() {
        optinStatus = 0;
    }

    /**
     * Request ID identifying this message.
     *
     * @return Request ID
     */
    public final String getRequestId() {
        return requestId;
    }

    /**
     * A request id set before save is stored with the insert; otherwise save derives one.
     */
    public final void setRequestId(String id) {
        requestId = id;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final String getCreditName() {
        return creditName;
    }

    protected final void setCreditName(String cn) {
        creditName = cn;
    }

    public final String getCreditAmount() {
        return creditAmount;
    }

    protected final void setCreditAmount(String ca) {
        creditAmount = ca;
    }

    public final String getPriceCurrency() {
        return priceCurrency;
    }

    protected final void setPriceCurrency(String pc) {
        priceCurrency = pc;
    }

    public final String getPriceAmount() {
        return priceAmount;
    }

    protected final void setPriceAmount(String pa) {
        priceAmount = pa;
    }

    public final void setBillingStatus(int status) {
        billingStatus = status;
    }

    public final String describe() {
        StringBuilder sb = new StringBuilder();
        // Fields are separated by spaces: keyword, service id, user id, sku, product, request id
        // and price code. An empty sku or product becomes the word null, so every field keeps its
        // position.
        sb.append(keyword).append(' ').append(serviceId).append(' ')
                .append(userId).append(' ');
        String logMessage = "SKU before sending: " + sku;
        sb.append(TextUtils.isEmpty(sku) ? "null" : sku).append(' ');
        sb.append(TextUtils.isEmpty(productName) ? "null" : productName).append(' ');

        sb.append(requestId).append(' ').append(priceCode);
        if ( priceMultiplier != 1.0 )
            sb.append(" m").append(Math.round(priceMultiplier * 100));
        return sb.toString();
    }


    public static List loadPending(SQLiteDatabase database) {
        // Pending means a price is recorded and the status is confirmed (2) or not confirmed (1),
        // newest first.
        String sel = "price_amount IS NOT NULL AND (billing_status = ? OR billing_status = ?)";

        String[] selArgs = new String[]{String.valueOf(2),
                String.valueOf(1)};
        return queryMessages(database, sel, selArgs, "created_at DESC");
    }

    public static List loadNotConfirmed(SQLiteDatabase database) {
        // Returns the messages still awaiting confirmation, status 1, in database order.
        String sel = "billing_status = ?";
        String[] selArgs = new String[]{String
                .valueOf(1)};
        return queryMessages(database, sel, selArgs, null);
    }

    public static PaymentMessage findById(SQLiteDatabase database, long id) {
        String sel = "id = ?";
        String[] args = new String[]{String.valueOf(id)};

        List msgs = queryMessages(database, sel, args, null);

        // Only the first match is returned; no match, or a closed database, gives null.
        if (msgs.size() > 0) {
            return (PaymentMessage) msgs.get(0);
        }

        return null;
    }

    public static PaymentMessage findByProduct(SQLiteDatabase database,
                                               String serviceId, String productCode) {
        // Product type is fixed at 1 and the code is sanitized as MessageBuilder.withProduct
        // stores it. The order clause carries LIMIT 1, so only the newest match is read.
        String sel = "product = ? AND product_type = ? AND service_id = ?";
        String[] args = new String[]{Util.sanitize(productCode),
                String.valueOf(1), serviceId};

        List list = queryMessages(database, sel, args, "created_at DESC LIMIT 1");

        if (list.size() > 0) {
            return (PaymentMessage) list.get(0);
        }

        return null;
    }

    private static List queryMessages(SQLiteDatabase database, String sel,
                                      String[] args, String order) {
        // A closed database yields an empty list instead of a query.
        if (database.isOpen() == false) {
            return Collections.emptyList();
        }

        ArrayList msgs = new ArrayList();
        Cursor cur;
        // Each index read below depends on this order; adding or moving a column means renumbering
        // those reads.
        String[] cols = new String[]{"id", "service_id", "app_id", "user_id",
                "shortcode", "keyword", "pricecode", "product", "service_name",
                "billing_status", "optin_status", "optin_keyword",
                "optin_mtpattern", "optin_mopattern", "optin_shortcode",
                "created_at", "updated_at", "product_type", "credit_name",
                "credit_amount", "price_currency", "price_amount",
                "confirm_pattern", "failed_pattern", "sku", "request_id"};
        try {
            cur = database.query("messages", cols, sel, args, null, null, order);
            if (cur != null) {
                while (cur.moveToNext()) {
                    PaymentMessage msg = new PaymentMessage();

                    // order is taken from cols array
                    msg.id = cur.getLong(0);
                    msg.serviceId = cur.getString(1);
                    msg.appId = cur.getString(2);
                    msg.userId = cur.getString(3);
                    msg.shortcode = cur.getString(4);
                    msg.keyword = cur.getString(5);
                    msg.priceCode = cur.getString(6);
                    msg.productName = cur.getString(7);
                    msg.serviceName = cur.getString(8);
                    msg.billingStatus = cur.getInt(9);
                    msg.optinStatus = cur.getInt(10);
                    msg.optinKeyword = cur.getString(11);
                    msg.optinMtPattern = cur.getString(12);
                    msg.optinMoPattern = cur.getString(13);
                    msg.optinShortcode = cur.getString(14);
                    msg.createdAt = cur.getLong(15);
                    cur.getLong(16); // updated_at is not kept
                    msg.productType = cur.getInt(17);
                    msg.creditName = cur.getString(18);
                    msg.creditAmount = cur.getString(19);
                    msg.priceCurrency = cur.getString(20);
                    msg.priceAmount = cur.getString(21);
                    msg.confirmPattern = cur.getString(22);
                    msg.failedPattern = cur.getString(23);
                    msg.sku = cur.getString(24);
                    msg.requestId = cur.getString(25);
                    // A row saved without a request id gets one from its creation time and row id;
                    // createdAt 1234 and id 7 give "1234a7".
                    if (TextUtils.isEmpty(msg.requestId)) {
                        msg.requestId = String.valueOf(msg.createdAt) + "a"
                                + msg.id;
                    }

                    msgs.add(msg);
                }
                cur.close();
            }
        } catch (Exception e) {
        }

        // After a query or read error, this holds the messages read up to that point, possibly
        // none.
        return msgs;
    }

    private boolean isStored() {
        return id != -1;
    }

    public final boolean save(SQLiteDatabase database) {
        if (database.isOpen() == false) {
            return false;
        } else if (isStored() == false) {
            ContentValues args = new ContentValues();
            args.put("service_id", serviceId);
            args.put("app_id", appId);
            args.put("user_id", userId);
            args.put("shortcode", shortcode);
            args.put("keyword", keyword);
            args.put("pricecode", priceCode);
            args.put("product", productName);
            args.put("service_name", serviceName);
            args.put("billing_status", billingStatus);
            args.put("optin_status", optinStatus);
            args.put("optin_keyword", optinKeyword);
            args.put("optin_shortcode", optinShortcode);
            args.put("optin_mtpattern", optinMtPattern);
            args.put("optin_mopattern", optinMoPattern);
            args.put("created_at", createdAt);
            args.put("updated_at", System.currentTimeMillis());
            args.put("product_type", productType);
            args.put("credit_name", creditName);
            args.put("credit_amount", creditAmount);
            args.put("price_currency", priceCurrency);
            args.put("price_amount", priceAmount);
            args.put("confirm_pattern", confirmPattern);
            args.put("failed_pattern", failedPattern);
            args.put("sku", sku);
            args.put("request_id", requestId);

            // insert returns the new row id, or -1 on failure, which leaves the message unstored
            // and makes save return false.
            id = database.insert("messages", null, args);
            // The fallback uses the row id, so it can only be built after the insert. It is not
            // written to the row here, and queryMessages derives the same value when the column is
            // empty.
            if (TextUtils.isEmpty(requestId)) {
                requestId = String.valueOf(createdAt) + "a" + id;
            }
            return isStored();
        } else {
            return update(database);
        }
    }

    /**
     * Writes every field except request_id over the row with this id. Returns false when the
     * database is closed or no row has this id.
     */
    public final boolean update(SQLiteDatabase database) {
        boolean status = false;

        if (database.isOpen()) {
            ContentValues args = new ContentValues();

            args.put("updated_at", System.currentTimeMillis());
            args.put("service_id", serviceId);
            args.put("app_id", appId);
            args.put("user_id", userId);
            args.put("shortcode", shortcode);
            args.put("keyword", keyword);
            args.put("pricecode", priceCode);
            args.put("product", productName);
            args.put("service_name", serviceName);
            args.put("billing_status", billingStatus);
            args.put("optin_status", optinStatus);
            args.put("optin_keyword", optinKeyword);
            args.put("optin_shortcode", optinShortcode);
            args.put("optin_mtpattern", optinMtPattern);
            args.put("optin_mopattern", optinMoPattern);
            args.put("created_at", createdAt);
            args.put("updated_at", System.currentTimeMillis());
            args.put("product_type", productType);
            args.put("credit_name", creditName);
            args.put("credit_amount", creditAmount);
            args.put("price_currency", priceCurrency);
            args.put("price_amount", priceAmount);
            args.put("confirm_pattern", confirmPattern);
            args.put("failed_pattern", failedPattern);
            args.put("sku", sku);

            int result = database.update("messages", args, "id = ?",
                    new String[]{String.valueOf(id)});
            status = result > 0;
        }

        return status;
    }

    public final void sendOptinReply(String mo) {
        // Replies only while an opt-in is pending, status 1 or 3, and sets 2 afterwards, so the
        // reply is sent once.
        if (optinStatus == 1
                || optinStatus == 3) {
            String smstext = optinKeyword;
            // Without an MO pattern, or when the pattern does not compile or match, the reply is
            // the opt-in keyword; a match sends the first matched text instead.
            if (TextUtils.isEmpty(optinMoPattern) == false) {
                try {
                    Pattern pattern = Pattern.compile(optinMoPattern);
                    Matcher m = pattern.matcher(mo);
                    if (m.find()) {
                        smstext = m.group();
                        String logMessage = "Mo pattern matched! Keyword: " + smstext;
                    }
                } catch (PatternSyntaxException e) {
                    String logMessage = "Can't compile pattern " + optinMoPattern;
                } catch (Exception e) {
                }

            }

            String logMessage = "Sending " + smstext + " to " + optinShortcode;
            Util.sendSms(optinShortcode, smstext, null);
            optinStatus = 2;
        }
    }

    public final boolean applyBillingResult(String status) {
        boolean result = true;

        // The final states 2 and 3 are never changed; the call then returns false.
        if ( billingStatus == 2 || billingStatus == 3 )
            return false;

        // Case is ignored; an unknown status word leaves billingStatus unchanged and returns
        // false.
        if ( status.equalsIgnoreCase("CONFIRMED") )
            billingStatus = 2;
        else if ( status.equalsIgnoreCase("BILLFAIL") )
            billingStatus = 3;
        else if ( status.equalsIgnoreCase("NOTCONFIRMED") )
            billingStatus = 1;
        else
            result = false;

        return result;
    }


    public final void broadcastIfChanged(Context context) {
        // check if we have broadcast permission
        if ( !PermissionUtils.hasPermission(context) ) return ;

        synchronized ( lock ) {
            // Only a status different from the last one sent is broadcast, so repeated calls for
            // the same status stay silent.
            if ( lastBroadcastStatus != billingStatus ) {
                // The receiver permission is read from the app's shared preferences at each
                // broadcast.
                String permission = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE)
                                           .getString("broadcast_permission", "");
                Intent i = new Intent("com.fortumo.android.PAYMENT_STATUS_CHANGED");
                Bundle data = new Bundle();

                // payment_code carries the request id, not the value from createPaymentCode.
                data.putInt("billing_status", billingStatus);
                data.putString("credit_amount", creditAmount);
                data.putString("credit_name", creditName);
                data.putString("message_id", String.valueOf(id));
                data.putString("payment_code", requestId);
                data.putString("price_amount", priceAmount);
                data.putString("price_currency", priceCurrency);
                data.putString("product_name", productName);
                data.putString("sku", sku);
                data.putString("service_id", serviceId);
                data.putString("user_id", userId);

                i.putExtras(data);

                context.sendOrderedBroadcast(i, permission);
                // Recorded only after sending and inside the lock, so two threads cannot both
                // broadcast the same status.
                lastBroadcastStatus = billingStatus;
            }
        }
    }


    /**
     * Broadcasts a status for a payment with no stored message: message_id is -1, and the user id
     * comes from DeviceUtils.getSubscriberId instead of a message.
     */
    public static void broadcastStatus(Context context, int billingStatus,
                                       String serviceId, String productName) {
        // check if we have broadcast permission
        if (PermissionUtils.hasPermission(context)) {
            SharedPreferences settings = context.getSharedPreferences(
                    "com.fortumo.android.PREFS", Context.MODE_PRIVATE);
            String permission = settings.getString(
                    "broadcast_permission", "");

            Intent i = new Intent("com.fortumo.android.PAYMENT_STATUS_CHANGED");
            Bundle data = new Bundle();
            data.putInt("billing_status", billingStatus);
            data.putString("message_id", String.valueOf(-1));
            data.putString("product_name", productName);
            data.putString("service_id", serviceId);

            data.putString("user_id", DeviceUtils.getSubscriberId(context));

            i.putExtras(data);
            context.sendOrderedBroadcast(i, permission);
        }
    }

    public final String createPaymentCode() {
        // Hashes serviceId, userId, requestId and appId joined together, keeps the value mod
        // 100000 and left-pads it with zeros; a remainder of 42 gives 00042.
        BigInteger dig = Util.md5(serviceId + userId + requestId + appId).mod(MODULUS);
        String retu = dig.toString(10);
        while ( retu.length() < 5 ) retu = "0"+retu;

        return retu;
    }

    public final String createEventCode() {
        // Works like createPaymentCode with priceCode added to the hash input and an e prefix, so
        // a remainder of 42 gives e00042.
        BigInteger dig = Util.md5(serviceId + userId + requestId + priceCode + appId).mod(MODULUS);
        String retu = dig.toString(10);
        while ( retu.length() < 5 ) retu = "0"+retu;

        return "e"+retu;
    }

    public final PaymentRecord toRecord() {
        return new PaymentRecord(this);
    }

	public final String getConfirmPattern() {
		return confirmPattern;
	}

	public final String getFailedPattern() {
		return failedPattern;
	}

	public final String getSku() {
		return sku;
	}

	public final double getPriceMultiplier() {
		return priceMultiplier;
	}
}
