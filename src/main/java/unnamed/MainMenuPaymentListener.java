/*
 * Three-option dialog callbacks for the main menu: the second shows a fullscreen ad, the third
 * forwards a back press, and the first does nothing.
 */
package unnamed;

class MainMenuPaymentListener implements ThreeActionListener {
    final MainMenuScreen screen;

    MainMenuPaymentListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFirst() {

    }

    @Override
    public void onSecond() {
        screen.game.getAds().showFullscreenAd();
    }

    @Override
    public void onThird() {
        screen.game.getAds().onBackPressed();
    }
}
