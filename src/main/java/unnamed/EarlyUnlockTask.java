package unnamed;

/**
 * Deferred action for option 1 of EarlyUnlockPopup. It calls the same isLevelUnlocked as the
 * level-lock popup.
 */
class EarlyUnlockTask implements Runnable {

	final EarlyUnlockPopup popup;

	EarlyUnlockTask(EarlyUnlockPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {

		popup.game.getAds().isLevelUnlocked(popup.kingdom);

		// Dismisses only after the purchase call returns.
		popup.notifyParent();
	}
}
