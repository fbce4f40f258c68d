// Stand-in for the Fortumo SMS billing SDK (not served): every payment ends unpaid.
package com.fortumo.android;

import unnamed.PaymentRecord;

/**
 * The activity a game extends to take an SMS payment. No SMS is sent: a(request) ends the
 * payment unpaid, so none of the record hooks is ever called.
 */
public class PaymentActivity extends FortumoActivity {

    /**
     * Ends the payment unpaid (RESULT_CANCELED) and closes the activity.
     */
    protected void a(PaymentRequest request) {
        a(false);
    }

    /** Billed payment. */
    protected void a(PaymentRecord record) {
    }

    /** Canceled payment. */
    protected void b(PaymentRecord record) {
    }

    /** Failed payment. */
    protected void c(PaymentRecord record) {
    }

    /** Pending payment. */
    protected void d(PaymentRecord record) {
    }
}
