/*
 * Holds the app's custom permission names for the payment broadcast and C2D message permissions.
 */
package unnamed;

/**
 * This class just holds constants
 *
 */
public final class PermissionNames {
	public static final String PAYMENT_BROADCAST_PERMISSION = "com.obnomex.candy.PAYMENT_BROADCAST_PERMISSION";

	public static final String C2D_MESSAGE_PERMISSION = "com.obnomex.candy.permission.C2D_MESSAGE";

}
