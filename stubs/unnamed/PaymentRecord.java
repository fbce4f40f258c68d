package unnamed;

/**
 * The outcome of one payment, as handed to the PaymentActivity hooks.
 */
public final class PaymentRecord {
    private final PaymentMessage message;

    public PaymentRecord(PaymentMessage message) {
        this.message = message;
    }
}
