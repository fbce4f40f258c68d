/*
 * Billing response codes whose order matters: fromValue returns the constant at the given
 * position, so 1 gives RESULT_USER_CANCELED, while -1 or 7 give RESULT_ERROR.
 */
package unnamed;

public enum BillingResponse {

	RESULT_OK,
	RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR;

    public static BillingResponse fromValue(int state) {
    	BillingResponse[] values = BillingResponse.values();
        if (state < 0 || state >= values.length) {
            return RESULT_ERROR;
        }
        return values[state];
    }
	
}
