/*
 * Handles the buttons of the "not enough coins" dialog raised by the power-up selection panel.
 */
package unnamed;

class NotEnoughCoinsListener implements ActionListener {
    final PowerUpPurchaseListener parent;
    NotEnoughCoinsListener(PowerUpPurchaseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAccept() {
        // Accepting closes the dialog by making the selection panel the owning screen's listener
        // again.
        parent.screen.screen.setListener(parent.screen);
    }

    @Override
    public void onCancel() {
        // While paused, the SMS coin purchase opens instead of the wallet.
        if (GameConfig.paused) {
            parent.screen.game.getAds().getStats().onEvent();
        } else {
            // The `StoreReturnListener` restores the selection panel as listener once the wallet
            // screen returns.
            parent.screen.game.pushScreen(new WalletScreen(parent.screen.game,
                    parent.screen.screen, new StoreReturnListener(this)));
        }
    }
}
