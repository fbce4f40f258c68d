/*
 * Handles the shop dialog's buttons for the game screen. Accept does nothing, while cancel opens
 * the wallet or, when paused, calls the stats event hook.
 */
package unnamed;

class ShopCloseListener implements ActionListener{
    final CandyGameScreen screen;
    ShopCloseListener(CandyGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAccept() {
        //Nothing to do here

    }

    @Override
    public void onCancel() {
        if (GameConfig.paused) {
            screen.game.getAds().getStats().onEvent();
        } else {
            // The wallet is pushed first. The game screen's listener is then swapped to its
            // `getOnDialog` object, which is in place when the wallet returns.
            screen.game.pushScreen(new WalletScreen(screen.game, screen));
            screen.setListener(screen.getOnDialog);
        }
    }
}
