/*
 * Delivers the stored payment message when run, through a on the object a(service) returns; if
 * that object is null, the message is dropped with no other effect.
 */
package unnamed;

import com.fortumo.android.FortumoService;

public final class PaymentStatusNotifier implements Runnable {
    private FortumoService service;
    private PaymentMessage message;

    public PaymentStatusNotifier(FortumoService service, PaymentMessage message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        if (FortumoService.a(service) != null)
            FortumoService.a(service).a(message);
    }
}
