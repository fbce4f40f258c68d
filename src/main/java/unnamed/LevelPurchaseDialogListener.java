/*
 * Handles the buttons of the "not enough coins" dialog raised by a failed in-level power-up
 * purchase.
 */
package unnamed;

class LevelPurchaseDialogListener implements ActionListener {
    final LevelPurchaseListener parent;
    LevelPurchaseDialogListener(LevelPurchaseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAccept() {
        // Accepting closes the dialog by sliding the game board back down.
        parent.screen.slideBoardDown();
    }

    @Override
    public void onCancel() {
        // While paused, the SMS coin purchase opens instead of the wallet.
        if (GameConfig.paused) {
            parent.screen.game.getAds().getStats().onEvent();
        } else {
            // The `BuyReturnListener` reopens the power-up purchase dialog for the same power-up
            // once the wallet screen returns.
            parent.screen.game.pushScreen(new WalletScreen(parent.screen.game, parent.screen, new BuyReturnListener(this)));
        }
    }
}
