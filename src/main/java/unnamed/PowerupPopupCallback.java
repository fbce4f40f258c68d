/*
 * Passed to WalletScreen; when called, it makes the popup its screen's listener.
 */
package unnamed;

class PowerupPopupCallback implements Callback {
	final PowerupPurchasePopup popup;

	PowerupPopupCallback(PowerupPurchasePopup popup) {
		this.popup = popup;
	}

	@Override
	public void call() {
		popup.screen.setListener(popup);
	}
}
