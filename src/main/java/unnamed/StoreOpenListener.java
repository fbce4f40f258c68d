/*
 * Handles the store dialog's buttons for the game screen. Cancel opens the wallet, or calls the
 * stats event hook while paused, and accept does nothing.
 */
package unnamed;

class StoreOpenListener implements ActionListener {
    final CandyGameScreen screen;
    StoreOpenListener(CandyGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAccept() {
    }

    @Override
    public void onCancel() {
        if (GameConfig.paused) {
            screen.game.getAds().getStats().onEvent();
        } else {
            // Unlike `ShopCloseListener`, the screen's listener is left unchanged here.
            screen.game.pushScreen(new WalletScreen(screen.game, screen));
        }
    }
}
