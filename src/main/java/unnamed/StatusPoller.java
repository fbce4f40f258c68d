/*
 * Asks the server for a payment's billing status and writes changes to the local database, either
 * blocking or in the background. startPolling stores the payment and callback in fields, builds a
 * signed confirm URL and runs the request. onResponse parses the status element, throwing to make
 * NetworkClient retry while the server reports an unsettled answer. onError, run on the main
 * thread after an asynchronous poll, reports success to the callback. stop sets a flag that lets
 * onResponse return early once the local status is final.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Used to poll for payment status. Use {@link StatusCallback} if status
 * has to be checked asynchronously.
 */ public final class StatusPoller extends NetworkClient
{
    /**
     * Every startPolling call overwrites these fields, and the callbacks read whichever payment
     * was set last.
     */
    private PaymentMessage currentPayment = null;
    private SQLiteDatabase database = null;
    private StatusCallback callback = null;
    /**
     * Set by stop and never cleared, so a stopped instance keeps checking it on every later poll.
     */
    private boolean cancelled;

    public StatusPoller(final Context context, final SQLiteDatabase database)
    {
        super(context);
        this.database = database;
        this.cancelled = false;
    }

    /**
     * Synchronously polls server for payment status.
     * Updates payment in database with status from server.
     */
    public final void poll(final PaymentMessage payment)
    {
        // A single blocking attempt with no callback. onError is not involved because execute is
        // called directly.
        startPolling(payment, null, true, 1);
    }

    /**
     * Polls server for payment status, synchronously or asynchronously.
     * Updates payment in database with status from server.
     */
    public final void startPolling(final PaymentMessage payment, final StatusCallback callback, boolean synchronous, int retries)
    {
        // A null payment does nothing, and no request is sent.
        if (payment != null) {
            currentPayment = payment;
            this.callback = callback;
            // Derive the signature for the request
            final String signature = buildSignature(payment.getServiceId(), payment.getUserId(), payment.getRequestId(),
                    payment.getAppId());
            final URI uri = URI.create(String.format("%s/%s/%s/%s/%s/%s.xml",
                    "https://api.fortumo.com/api", "in-app-payments/confirm",
                    payment.getServiceId(), payment.getUserId(), payment.getRequestId(), signature));
            // Each attempt waits up to 5000 ms for a connection and for data, and failed attempts
            // are spaced 5000 ms apart.
            final RequestSpec requestSpec = new RequestSpec(uri, retries,
                    5000, 5000);

            if (synchronous) {
                execute(requestSpec);
            }
            else {
                executeAsync(requestSpec);
            }
        }
    }

    /**
     * If the server replied with "OK", then get the billing status from the reply.
     * However, if it replied with something else, then throw an IOException to make NetworkClient retry.
     * After getting a valid billing status, the results are published into the database.
     */
    @Override
    protected final void onResponse(final HttpResponseData response) throws IOException
    {
        super.onResponse(response);
        final int localBillingStatus = currentPayment.getBillingStatus();
        // Once stopped and the local status is one of the two values the abort message calls
        // final, this returns normally. That counts as success, so no further attempts follow.
        if (cancelled && (localBillingStatus == 2 ||
                localBillingStatus == 3)) {
            final String abortMessage = "Aborting BillingStatusPoller because of local final billing status (" + localBillingStatus + ")";
            return;
        }
        if (currentPayment != null && response != null && response.status == HttpURLConnection.HTTP_OK && response.content != null) {
            try {
                final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(response.content, null);
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equalsIgnoreCase("status")) {
                            final String billStatus = parser.nextText();
                            // These three answers throw so that NetworkClient retries. For
                            // example, with 3 attempts and three NOTCONFIRMED replies, execute
                            // returns an error result and the callback is not called.
                            if (billStatus.equalsIgnoreCase("SECERR") ||
                                    billStatus.equalsIgnoreCase("NOREQ") ||
                                    billStatus.equalsIgnoreCase("NOTCONFIRMED")) {
                                throw new IOException();
                            }
                            else if (currentPayment.applyBillingResult(billStatus)) {
                                currentPayment.update(database);
                            }
                            // If we found the status, we return. We're not interested in any reply
                            // except for the status
                            return;
                        }
                    }
                    eventType = parser.next();
                }
            }
            catch (IOException e) {
                throw e;
            }
            catch (Exception e) {
                // Parser errors are logged and then fall through to the final throw, so they also
                // cause a retry.
                FortumoLog.reportError(e);
            }
            finally {
                if (response.content != null) {
                    response.content.close();
                }
            }
        }
        // Else we should throw so that NetworkClient can retry
        throw new IOException();
    }

    @Override
    protected final void onError(final HttpResponseData response)
    {
        try {
            // The callback fires only when the last attempt's onResponse returned normally. That
            // includes the early return after stop.
            if (response.error == null && callback != null && currentPayment != null) {
                callback.onConfirmed(currentPayment);
            }
        }
        catch (Exception e) {
            FortumoLog.reportError(e);
        }
    }

    /**
     * Stop polling for status once the local status is final
     */
    public final void stop()
    {
        // This does not abort a request in flight. It takes effect at the next onResponse, and
        // only if the local status is final.
        this.cancelled = true;
    }
}
