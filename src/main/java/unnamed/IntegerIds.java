/*
 * Holds six integer resource identifiers as int constants; the values are not in listed order,
 * with ga_sessionTimeout lowest and the free-coins prices highest.
 */
package unnamed;

public final class IntegerIds {
    
    public static final int buy_100_free_coins_price = 0x7f0b0004;
    
    public static final int buy_25_free_coins_price = 0x7f0b0005;
    
    public static final int buy_full_getjar_product_price = 0x7f0b0003;
    
    public static final int buy_kingdom_getjar_product_price = 0x7f0b0001;
    
    public static final int buy_level_getjar_product_price = 0x7f0b0002;
    
    public static final int ga_sessionTimeout = 0x7f0b0000;
    

}
