/*
 * Holds the context, database, service and listener for a payment run, and hands each message to a
 * PaymentThread2 that reads these fields directly. init must be called before process, because the
 * thread saves through database. setService must also be called first, because the thread takes
 * the service's first action.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class BasePaymentProcessor implements PaymentProcessor {
    ServiceInfo service;
    Context context;
    Callback2 listener;
    protected SQLiteDatabase database;
    private DatabaseManager helper;

    @Override
    public final void init(Context ctx, DatabaseManager dh) {
        context = ctx;
        helper = dh;
        // A held handle that is still open is kept across repeated init calls; only a missing or
        // closed one is fetched again.
        if ( database == null || database.isOpen() == false )
            database = dh.getDatabase();
    }

    @Override
    public final void setService(ServiceInfo s) {
        String logMessage = "BasePaymentProcessor.setService " + (s == null ? null : s.getServiceId());
        service = s;
    }

    @Override
    public final void setListener(Callback2 l) {
        listener = l;
    }

    @Override
    public final void recordEvent(String code, String price) {
    }

    @Override
    public final void close() {
        helper.releaseDatabase();
        context = null;
    }

    /**
     * Launches a thread for processing payment request asynchronously. The
     * listener is notified from that thread.
     *
     * @param message the message to be handled
     */
    @Override
    public final void process(PaymentMessage message) {
        new PaymentThread2(this, message).start();
    }
}
