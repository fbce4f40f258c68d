/*
 * Runs after the wallet screen returns from a failed level purchase and reopens the power-up
 * dialog for the same power-up, reached through the dialog listener's parent.
 */
package unnamed;

class BuyReturnListener implements Callback {
    final LevelPurchaseDialogListener parent;
    BuyReturnListener(LevelPurchaseDialogListener parent) {

        this.parent = parent;
    }

    @Override
    public void call() {
        parent.parent.screen.showPowerupDialog(parent.parent.powerup);
    }
}
