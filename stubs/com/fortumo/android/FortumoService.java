// Stand-in for the Fortumo SMS billing SDK (not served): the payment service; it bills nothing.
package com.fortumo.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

import unnamed.Dialog2;
import unnamed.Offer;
import unnamed.PaymentMessage;
import unnamed.PaymentRecord;
import unnamed.ServiceBinder;

/**
 * Bound by the payment activity through unnamed.ServiceBinder. Without the billing backend no
 * offer, parameter or number is ever sent, so no listener is registered and nothing is reported.
 */
public class FortumoService extends Service {

    /**
     * What the service reports to the payment screen.
     */
    public interface Listener {

        void a(PaymentMessage message);

        void a(Offer[] offers);

        void a(Dialog2 dialog);

        void a(PaymentRecord record);
    }

    private Listener listener;
    private final Object lock = new Object();
    private PaymentMessage message;

    /** The listener, or null when nobody listens. */
    public static Listener a(FortumoService service) {
        return service.listener;
    }

    /** The lock that waiting threads are notified on. */
    public static Object b(FortumoService service) {
        return service.lock;
    }

    /** The payment in progress, or null. */
    public static PaymentMessage c(FortumoService service) {
        return service.message;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    public void register(FortumoActivity activity) {
        // nothing is billed, so there is nothing to report to the activity
    }

    /**
     * A phone number cannot be verified without the billing backend.
     */
    public boolean verify(String phoneNumber, String serviceId, String secret) {
        return false;
    }

    public void submitOffer(Offer offer, String phoneNumber) {
        // no billing backend: the offer is not sent
    }

    public void sendParams(Map<String, String> params) {
        // no billing backend: the parameters are not sent
    }
}
