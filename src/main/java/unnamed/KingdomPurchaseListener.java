/*
 * Listener for the locked end-kingdom dialog: cancel asks the kingdom screen to buy this kingdom
 * by its level number through purchaseKingdom, while accept does nothing.
 */
package unnamed;

class KingdomPurchaseListener implements ActionListener {
    final CandyKingdomSelectionScreen screen;
    final LevelInfo kingdom;

    KingdomPurchaseListener(CandyKingdomSelectionScreen screen, LevelInfo kingdom) {
        this.screen = screen;
        this.kingdom = kingdom;
    }

    @Override
    public void onAccept() {
    }

    @Override
    public void onCancel() {
        screen.purchaseKingdom(kingdom.getLevelNumber());
    }
}
