/*
 * Runs one payment on a background thread. It resets and saves the message, executes the service's
 * first action, then starts a StatusPoller whose results go to PurchaseResultHandler. The
 * processor's listener is told once after the action step, and PurchaseResultHandler can report
 * again when polling finds status 2 or 3.
 */
package unnamed;

final class PaymentThread2 extends Thread {
    final BasePaymentProcessor processor;
    private PaymentMessage message;

    PaymentThread2(BasePaymentProcessor processor, PaymentMessage message) {
        super();
        this.processor = processor;
        this.message = message;
    }

    @Override
    public final void run() {
        message.resetOptinStatus();
        message.setBillingStatus(0);
        // Saving first gives a new message its row id and request id, which the statistics below
        // read.
        message.save(processor.database);

        HttpAction action = (HttpAction) processor.service.getActions().get(0);
        action.resetResponseType();
        if ( action != null ) {
            try {
                Statistics.addParam("payment code", message.getRequestId());
                Statistics.addParam("user id", message.getUserId());
                EventTracker.log("Offers: notify server");
                action.execute(processor.service, message, processor.listener);
                message.setBillingStatus(0);
            } catch (PaymentException e) {
                EventTracker.log("Offers: notify failed");
            }
            new StatusPoller(processor.context, processor.database)
                    .startPolling(message, new PurchaseResultHandler(this), true, 22);
        }

        if ( processor.listener != null )
            processor.listener.onPaymentResult(message);
    }
}
