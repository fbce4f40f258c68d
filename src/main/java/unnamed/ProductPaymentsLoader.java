/*
 * Asks the server for a product's payments and records the first confirmed one in the local
 * database. fetchPayments checks its inputs, builds a URL whose last path segment is a signature,
 * and runs a blocking request with the default three attempts. onResponse returns normally only
 * after saving a matching confirmed payment. In every other case it throws, which makes
 * NetworkClient retry and, once attempts run out, return the failure.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Queries payments for specific products using combination of android_id and serviceID
 */ public final class ProductPaymentsLoader extends NetworkClient
{
    private SQLiteDatabase database = null;
    private String androidId = null;
    private String userId = null;
    private String serviceId = null;
    private String productName = null;
    /**
     * This separate copy of the constructor's context is what the subscriber-id lookups use.
     */
    private Context context3 = null;

    public ProductPaymentsLoader(final Context context, final SQLiteDatabase db)
    {
        super(context);
        this.database = db;
        this.context3 = context;
    }

    public final void fetchPayments(final String serviceId, final String userId, final String productName)
    {
        // If any input is empty, the method returns silently without sending a request.
        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(productName) || TextUtils.isEmpty(userId)) {
            return;
        }
        this.serviceId = serviceId;
        this.userId = userId;
        this.productName = productName;
        // The subscriber id is stored as androidId, is placed in the URL path, and later becomes
        // the message's user id. The signature calls the lookup again, so both calls must return
        // the same value for the server's check to pass.
        this.androidId = DeviceUtils.getSubscriberId(context3);
        final String signature = NetworkClient.buildSignature(serviceId, DeviceUtils.getSubscriberId(context3), productName, userId);
        // Path segments follow this order: service id, subscriber id, product name, signature. The
        // user id goes into the signature but not into the path.
        final URI uri = URI.create(String.format("%s/%s/%s/%s/%s/%s.xml", "https://api.fortumo.com/api", "in-app-payments/list-by-product", serviceId, androidId, productName, signature));
        execute(new RequestSpec(uri));
    }

    @Override
    protected final void onResponse(final HttpResponseData responseData) throws IOException
    {
        super.onResponse(responseData);
        if (responseData != null && responseData.status == HttpURLConnection.HTTP_OK && responseData.content != null) {
            try {
                final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(responseData.content, null);
                // The label only lets break leave the if block. The loop itself always continues
                // to the next event.
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                INNER: if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equalsIgnoreCase("payment")) {
                        final String product = parser.getAttributeValue(null, "product_name");
                        final String billstatus = parser.getAttributeValue(null, "status");
                        if (this.productName.equals(product) && "CONFIRMED".equals(billstatus)) {
                            // Keeps the text before the first letter a and parses it as a long.
                            // For example, "123a45" gives request id 123. A missing attribute or a
                            // non-numeric prefix throws, which is logged below and ends in a
                            // retry.
                            final String paymentCode = parser.getAttributeValue(null, "payment_code").split("a")[0];
                            final long requestId = Long.valueOf(paymentCode);
                            final PaymentMessage message = new MessageBuilder(this.serviceId, this.userId, requestId).withProduct(this.productName, 1).withUserId(androidId).getMessage();
                            message.applyBillingResult(billstatus);
                            message.save(database);
                            // Returning here ends the scan at the first match. finally still
                            // closes the stream.
                            return;
                        }
                        break INNER;
                    }

                }
                }
                responseData.content.close();
            }
            catch (IOException e) {
                // IOExceptions are rethrown unchanged so that NetworkClient counts the attempt as
                // failed and retries.
                throw e;
            }
            catch (Exception e) {
                // Parser and parsing errors are only logged, and execution then reaches the final
                // throw.
                FortumoLog.reportError(e);
            }
            finally {
                if (responseData.content != null) {
                    responseData.content.close();
                }
            }
        }
        // Reached for a non-200 status, missing content, or a document with no confirmed payment
        // for this product.
        throw new IOException();
    }
}
