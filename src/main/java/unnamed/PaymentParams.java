/*
 * Immutable holder for a payment's config, message and offer array, read through static getters
 * that take the instance.
 */
package unnamed;

public final class PaymentParams {
    private PaymentConfig config;
    private PaymentMessage callback;
    private Offer[] items;

    /**
     * The byte argument is ignored; it only gives this public constructor a signature distinct
     * from the private one.
     */
    public PaymentParams(PaymentConfig config, PaymentMessage callback, Offer[] items, byte marker) {
        this(config, callback, items);
    }

    public static PaymentConfig getConfig(PaymentParams pp) {
        return pp.config;
    }

    public static PaymentMessage getCallback(PaymentParams pp) {
        return pp.callback;
    }

    public static Offer[] getItems(PaymentParams pp) {
        return pp.items;
    }

    private PaymentParams(PaymentConfig config, PaymentMessage callback, Offer[] items) {
        this.config = config;
        this.callback = callback;
        this.items = items;
    }
}
