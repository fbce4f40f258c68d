/*
 * Dialog callbacks for the kingdom screen: cancel opens the wallet screen, or only reports a stats
 * event while GameConfig.paused is set, and accept does nothing.
 */
package unnamed;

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
            screen.game.pushScreen(new WalletScreen(screen.game, screen));
        } else {
            screen.game.getAds().getStats().onEvent();
        }
    }
}
