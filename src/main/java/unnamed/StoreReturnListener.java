/*
 * Runs when the wallet screen returns after a failed power-up purchase. It reaches the selection
 * panel through the listener chain and makes it the owning screen's listener again.
 */
package unnamed;

class StoreReturnListener implements Callback {
    final NotEnoughCoinsListener parent;
    StoreReturnListener(NotEnoughCoinsListener parent) {
        this.parent = parent;
    }

    @Override
    public void call() {

    parent.parent.screen.screen.setListener(parent.parent.screen);
}
}
