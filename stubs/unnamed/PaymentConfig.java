// Stand-in for the SMS payment SDK's payment configuration, a library copy in unnamed (not served): PaymentParams carries it; it has no members.
package unnamed;

public final class PaymentConfig {
}
