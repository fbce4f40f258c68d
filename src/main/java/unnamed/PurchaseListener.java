/*
 * Receives pack purchases, given as card count and price, and popup dismissal.
 */
package unnamed;

public interface PurchaseListener {

	void onPurchase(int cards, int price);

    void onDismissed();
}
