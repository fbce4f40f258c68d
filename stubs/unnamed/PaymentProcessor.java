package unnamed;

import android.content.Context;

/**
 * Sends payment messages for one service and reports their results to a listener.
 */
public interface PaymentProcessor {

    void init(Context context, DatabaseManager databaseManager);

    void setService(ServiceInfo service);

    void setListener(Callback2 listener);

    void recordEvent(String code, String price);

    void close();

    void process(PaymentMessage message);
}
