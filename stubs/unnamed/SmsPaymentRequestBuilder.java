package unnamed;

import com.fortumo.android.PaymentRequest;

/**
 * Builds the request a PaymentActivity is started with. Every setter returns this builder.
 */
public final class SmsPaymentRequestBuilder {
    private String productName;
    private boolean consumable;
    private String displayString;

    public SmsPaymentRequestBuilder setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public SmsPaymentRequestBuilder setConsumable(boolean consumable) {
        this.consumable = consumable;
        return this;
    }

    public SmsPaymentRequestBuilder setDisplayString(String displayString) {
        this.displayString = displayString;
        return this;
    }

    public PaymentRequest build() {
        return new PaymentRequest(productName, consumable, displayString);
    }
}
