// Stand-in for the Fortumo SMS billing SDK (not served): what a payment is for.
package com.fortumo.android;

/**
 * The product a payment is asked for, as unnamed.SmsPaymentRequestBuilder builds it.
 */
public class PaymentRequest {

    private final String productName;
    private final boolean consumable;
    private final String displayString;

    public PaymentRequest(String productName, boolean consumable, String displayString) {
        this.productName = productName;
        this.consumable = consumable;
        this.displayString = displayString;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isConsumable() {
        return consumable;
    }

    public String getDisplayString() {
        return displayString;
    }
}
