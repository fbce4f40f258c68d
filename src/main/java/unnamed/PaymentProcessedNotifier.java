/*
 * Runnable that delivers a payment message to the a method of the object returned by the static
 * a(service) call. When that object is null, the message is only described into a string and
 * nothing is delivered.
 */
package unnamed;

import com.fortumo.android.FortumoService;

public final class PaymentProcessedNotifier implements Runnable {
    private FortumoService service;
    private PaymentMessage message;

    public PaymentProcessedNotifier(FortumoService service, PaymentMessage message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        if (FortumoService.a(service) != null) {
            FortumoService.a(service).a(message);
        } else {
            String errMsg = "onPaymentProcessed()- listener null, can't pass message: " + message.describe();
        }
    }
}
