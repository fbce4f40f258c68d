// Stand-in for the SMS payment SDK's payment processor interface, a library copy in unnamed (not served): what BasePaymentProcessor implements.
package unnamed;

import android.content.Context;

public interface PaymentProcessor {

    void init(Context context, DatabaseManager databaseManager);

    void setService(ServiceInfo service);

    void setListener(Callback2 listener);

    void recordEvent(String code, String price);

    void close();

    void process(PaymentMessage message);
}
