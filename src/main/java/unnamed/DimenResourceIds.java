/*
 * Integer ids for the resources named by each field, such as the displayed offer prices and the
 * analytics session timeout value.
 */
package unnamed;

public final class DimenResourceIds {
	public static final int buy_100_free_coins_price=2131427332;
	public static final int buy_25_free_coins_price=2131427333;
	public static final int buy_full_getjar_product_price=2131427331;
	public static final int buy_kingdom_getjar_product_price=2131427329;
	public static final int buy_level_getjar_product_price=2131427330;
	public static final int ga_sessionTimeout=2131427328;
}
