/*
 * Payment channels that the offer items report through getSource.
 */
package unnamed;

public enum PaymentSource {
    GWALLET, SMS,
    FREE_GETJAR
}
