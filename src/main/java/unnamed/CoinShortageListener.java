/*
 * Listener for the coin-shortage dialog from purchaseKingdom: accept does nothing, while cancel
 * opens a WalletScreen over the kingdom screen, or only reports a stats event when paused.
 */
package unnamed;

class CoinShortageListener implements ActionListener {
    final CandyKingdomSelectionScreen screen;

    CoinShortageListener(CandyKingdomSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAccept() {

    }

    @Override
    public void onCancel() {
        if (GameConfig.paused) {
            screen.game.getAds().getStats().onEvent();
        }
        else {
            screen.game.pushScreen(new WalletScreen(screen.game, screen));
        }
    }
}
