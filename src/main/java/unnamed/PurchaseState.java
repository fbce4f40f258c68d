/*
 * Maps an integer by position: 0 is purchased, 1 canceled and 2 refunded, and any other value
 * becomes canceled.
 */
package unnamed;

public enum PurchaseState {
	PURCHASED,
    CANCELED,
    REFUNDED;

    public static PurchaseState fromValue(int state) {
    	PurchaseState[] values = PurchaseState.values();
        if (state < 0 || state >= values.length) {
            return CANCELED;
        }
        return values[state];
    }

}
