/*
 * Receives polling results for a payment thread and reports final outcomes to the processor's
 * listener.
 */
package unnamed;

import java.util.HashMap;

final class PurchaseResultHandler implements StatusCallback {
    private PaymentThread2 thread;

    PurchaseResultHandler(PaymentThread2 t) {
        thread = t;
    }

    @Override
    public final void onConfirmed(PaymentMessage message) {
        // Only status 2 broadcasts the change before notifying; status 3 only notifies, and any
        // other status is ignored.
        int status = message.getBillingStatus();
        // 2: confirmed, 3: billing failed
        if ( status == 2 ) {
            HashMap<String,String> event = new HashMap<String,String>();
            event.put("billing type", "offer");
            EventTracker.log("Purchase successful");
            message.broadcastIfChanged(thread.processor.context);
            thread.processor.listener.onPaymentResult(message);
        } else if ( status == 3 ) {
            thread.processor.listener.onPaymentResult(message);
        }
    }
}
