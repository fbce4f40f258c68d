/*
 * Receives the outcome of an in-level power-up purchase popup. A successful coin spend adds the
 * bought quantity to the inventory, refreshes the icon, sends two tracking events and slides the
 * board down. A failed spend replaces the popup with a dialog whose accept button is disabled.
 */
package unnamed;

class LevelPurchaseListener implements PurchaseListener {
    final CandyGameScreen screen;
    final PowerupIcon powerup;
    LevelPurchaseListener(CandyGameScreen screen, PowerupIcon powerup) {
        this.screen = screen;
        this.powerup = powerup;
    }

    @Override
    public void onDismissed() {
        screen.slideBoardDown();
    }

    @Override
    public void onPurchase(int quantity, int price) {
        //Purchase accepted, attempting to use coins

        if (screen.game.getAds().spendCurrency(price)) {
            screen.powerupInventory.addStat(powerup.getId(), quantity);
            // The icon shows the new inventory total, not the quantity bought. For example, 2
            // owned plus 3 bought shows 5.
            powerup.setCount(screen.powerupInventory.getStat(powerup.getId()));

            screen.game.getAds().trackCustomEvent("Use Coins", "PowerUp", powerup.getId());
            screen.game.getAds().trackEvent("Use Coins", "PowerUp", powerup.getId());

            screen.refreshPowerups();
            screen.slideBoardDown();
        } else {
            final SingleActionDialog noCoins = new SingleActionDialog(screen.game,
                    new LevelPurchaseDialogListener(this));
            noCoins.setText(screen.resources.strings.getProperty("cancelBuy.button"),
                    screen.resources.strings.getProperty("store.coins"));
            // With accept disabled, the dialog's remaining path is cancel, which
            // `LevelPurchaseDialogListener` routes to the wallet or to the stats hook.
            noCoins.disableAccept();
            screen.setListener(noCoins);
        }
    }
}
