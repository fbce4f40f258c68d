// Stand-in for the SMS payment SDK's payment record (not served): handed to the payment activity's hooks, which read nothing from it.
package unnamed;

public final class PaymentRecord {

    public PaymentRecord(PaymentMessage message) {
    }
}
