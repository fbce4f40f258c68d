/*
 * Downloads a user's in-app payment history and stores each payment that is not already pending in
 * the local database. fetchHistory builds a signed URL from the service, user and device ids,
 * using the product name as the builder's secret, and runs a single blocking attempt. onResponse,
 * called from inside that request, parses the reply and inserts the new records, de-duplicated by
 * request id.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;

public final class PaymentHistoryLoader extends NetworkClient
{
    private String serviceId;
    private String productName;
    private String userId;
    private String androidId;
    private SQLiteDatabase database;

    public PaymentHistoryLoader(final Context context, final String serviceId, final String productName,
                                final String userId, final String androidId, final SQLiteDatabase db)
    {
        super(context);
        this.serviceId = serviceId;
        this.productName = productName;
        this.userId = userId;
        this.androidId = androidId;
        this.database = db;
    }

    public final void fetchHistory(final int timeout)
    {

        final SignedUriBuilder uriBuilder = new SignedUriBuilder();
        uriBuilder.scheme("https").authority("api.fortumo.com").appendPath("api/in-app-payments/history.xml");
        uriBuilder.addParam("service_id", serviceId);
        uriBuilder.addParam("user_id", userId);
        uriBuilder.addParam("android_id", androidId);
        // The product name goes to the builder as its secret, not through addParam like the other
        // values.
        uriBuilder.setSecret(productName);

        final URI uri = URI.create(uriBuilder.build().toString());
        // This is one attempt with no retry delay. It blocks the calling thread, and its only
        // lasting effect is the database writes done in onResponse.
        execute(new RequestSpec(uri, 1, timeout, 0));
    }

    @Override
    protected final void onResponse(final HttpResponseData response) throws IOException
    {
        super.onResponse(response);
        if (response.status == HttpURLConnection.HTTP_OK) {
            // Pending records are loaded before parsing. Parsed payments are compared only against
            // these, not against every stored message.
            final List<PaymentMessage> existingPending = PaymentMessage.loadPending(database);
            final List<PaymentMessage> parsed;
            try {
                parsed = new PaymentParser().parse(response.content);
            } finally {
                // Closing in finally releases the stream even when parsing throws.
                response.content.close();
            }
            for (final PaymentMessage parsedRec : parsed) {
                boolean exists = false;
                for (final PaymentMessage existingRec : existingPending) {
                    // TextUtils.equals is null-safe, so two records that both lack a request id
                    // count as duplicates and the parsed one is skipped.
                    if (TextUtils.equals(existingRec.getRequestId(), parsedRec.getRequestId())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    final String addedMessage = "Added: " + parsedRec.getRequestId();
                    parsedRec.save(database);
                }
            }
        }
        else {
            // A non-200 reply is not reported as an error. onResponse returns normally, so execute
            // treats the request as successful.
            final IOException error = response.error;
        }
    }
}
