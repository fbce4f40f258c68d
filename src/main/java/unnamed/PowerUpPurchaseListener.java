/*
 * Receives the outcome of a purchase popup opened from the power-up selection panel. The icon's
 * label serves as the inventory key. On a successful coin spend, the inventory grows, the icon's
 * star count shows the new total, two tracking events are sent and the panel becomes the listener
 * again. On failure, a dialog with accept disabled takes over.
 */
package unnamed;

class PowerUpPurchaseListener implements PurchaseListener {
    final PowerUpSelectScreen screen;
    final StarCountIcon powerup;

    PowerUpPurchaseListener(PowerUpSelectScreen screen, StarCountIcon powerup) {
        this.screen = screen;
        this.powerup = powerup;
    }

    @Override
    public void onDismissed() {
            // Dismissing the popup hands input back to the selection panel.
            screen.screen.setListener(screen);
    }

    @Override
    public void onPurchase(int quantity, int price) {
            if (screen.game.getAds().spendCurrency(price)) {
                screen.inventory.addStat(powerup.getLabel(), quantity);
                // Shows the updated inventory total, not the quantity bought.
                powerup.setStars(screen.inventory.getStat(powerup.getLabel()));

                screen.game.getAds().trackCustomEvent("Use Coins", "PowerUp", powerup.getLabel());
                screen.game.getAds().trackEvent("Use Coins", "PowerUp", powerup.getLabel());

                screen.screen.setListener(screen);
            } else {
                // `NotEnoughCoinsListener` either restores this panel or opens the wallet,
                // depending on the button and the pause state.
                final SingleActionDialog noCoins = new SingleActionDialog(screen.game, new NotEnoughCoinsListener(this));
                noCoins.setText(screen.assets.strings.getProperty("cancelBuy.button"),
                        screen.assets.strings.getProperty("store.coins"));
                noCoins.disableAccept();
                screen.screen.setListener(noCoins);
            }

    }
}
