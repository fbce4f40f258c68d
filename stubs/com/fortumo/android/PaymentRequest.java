// Stand-in for the Fortumo SMS billing SDK (not served): what a payment is for.
package com.fortumo.android;

/**
 * The product a payment is asked for, as unnamed.SmsPaymentRequestBuilder builds it; nothing
 * reads it, as every payment ends unpaid.
 */
public class PaymentRequest {

    public PaymentRequest(String productName, boolean consumable, String displayString) {
    }
}
