package unnamed;

/**
 * This listens to the not-enough-coins dialog. Accept is disabled there and does nothing; cancel
 * opens the wallet, or the ads stats while paused.
 */
class KingdomSelectionActionListener implements ActionListener {
    final KingdomSelectionScreen screen;

    KingdomSelectionActionListener(KingdomSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAccept() {

    }

    @Override
    public void onCancel() {
        if (!GameConfig.paused) {
            screen.director.pushScreen(new WalletScreen(screen.director, screen));
        } else {
            screen.director.getAds().getStats().onEvent();
        }
    }
}
