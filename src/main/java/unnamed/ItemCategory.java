package unnamed;

/**
 * What a store item gives: the full version, coins, or something else (free offers, SMS).
 */
public enum ItemCategory {
    FULL_APP, COINS, OTHER
}
