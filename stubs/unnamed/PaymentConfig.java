package unnamed;

/**
 * The configuration a PaymentParams carries; nothing reads it.
 */
public final class PaymentConfig {
}
