/*
 * Holds two permission name strings as constants, shared so callers avoid repeating the literals.
 */
package unnamed;

public final class Permissions {
    
    public final static String PAYMENT_BROADCAST_PERMISSION = "com.obnomex.candy.PAYMENT_BROADCAST_PERMISSION";
    
    public static final java.lang.String C2D_MESSAGE_PERMISSION = "com.obnomex.candy.permission.C2D_MESSAGE";
    

}
