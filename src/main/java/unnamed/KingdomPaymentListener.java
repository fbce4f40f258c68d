/*
 * Three-option dialog callbacks for the kingdom screen: the second shows a fullscreen ad, the
 * third forwards a back press, and the first does nothing.
 */
package unnamed;

class KingdomPaymentListener implements ThreeActionListener {
    final KingdomSelectionScreen screen;

    KingdomPaymentListener(KingdomSelectionScreen screen) {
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
