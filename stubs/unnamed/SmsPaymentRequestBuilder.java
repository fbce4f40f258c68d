// Stand-in for the SMS payment SDK's payment request builder (not served): builds the request the payment activity is started with.
package unnamed;

import com.fortumo.android.PaymentRequest;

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
