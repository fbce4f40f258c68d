/*
 * Deferred option-1 action for BuyLevelLockPopup: it calls isLevelUnlocked for the kingdom, then
 * notifyParent.
 */
package unnamed;

class LevelLockPurchaseTask implements Runnable {

	final BuyLevelLockPopup popup;

	LevelLockPurchaseTask(BuyLevelLockPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {

		popup.game.getAds().isLevelUnlocked(popup.kingdom);

		popup.notifyParent();
	}
}
