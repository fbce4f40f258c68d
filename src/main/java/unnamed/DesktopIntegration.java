/*
 * Desktop implementation of PlatformIntegration in which most tracking, ad and lifecycle calls do
 * nothing, or only write a log line when GameSettings.loggingEnabled is set. Collaborators passed
 * to the constructor are handed back through getters, and currency operations go to the shared
 * Wallet singleton. The video calls answer their callbacks at once with an empty result. It
 * reports itself as neither online nor ready.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

public class DesktopIntegration implements PlatformIntegration {
	private static final String TAG = "DeskIntegrationAdapter";
	private final FacebookAdapter gameServices;
	private SettingsStore settings;
	private ProgressRepository store;
	private final ValueListener stats;
	/**
	 * Shared singleton, so balance changes made here are seen by every other Wallet.getInstance()
	 * caller in the process.
	 */
	private Wallet wallet = Wallet.getInstance();
	private AdManager adManager;

	public DesktopIntegration(SettingsStore settings, ProgressRepository store, AdManager adManager,
			FacebookAdapter gameServices, ValueListener stats) {
		this.stats = stats;
		this.settings = settings;
		this.store = store;
		this.gameServices = gameServices;
		this.adManager = adManager;
	}

	@Override
	public void trackLevel(int level) {
	}

	@Override
	public void trackScore(int score, int level) {
	}

	@Override
	public void trackProgress(int world, int phase, boolean pass, int level) {

	}

	@Override
	public void trackPageView(String string) {
		// Logging is the only effect; nothing is sent anywhere.
		if (GameSettings.loggingEnabled) {
			Gdx.app.log("Tracking", "Tracking page view: " + string);
		}
	}

	@Override
	public void unlockAchievement(int id) {
	}

	@Override
	public void trackEvent(String category, String action, String optionalLabel) {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log("Tracking", "Tracking event: category=" + category + ", action=" + action + ", optionalLabel=" + optionalLabel);
		}
	}

	@Override
	public void trackValueEvent(String category, String action, long value, long grouping) {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log("Tracking", "Tracking event: category=" + category + ", action=" + action + ", value=" + value + ", grouping=" + grouping);
		}
	}

	@Override
	public void trackIntEvent(String category, String action, int value, int grouping) {
	}

	@Override
	public void trackValue(String attribute, int valueName) {

	}

	@Override
	public void trackTransaction(String orderID, String productSKU, double productPrice) {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log("Tracking", "Tracking transaction: orderID=" + orderID + ", productSKU=" + productSKU + ", productPrice=" + productPrice);
		}
	}

	@Override
	public void openLink(String url) {
	}

	@Override
	public void rateApp() {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Trying to rate application");
		}
	}

	@Override
	public void trackMetric(int metricName, int metricValue) {
	}

	@Override
	public String getPlatformCode() {
		// Fixed code string returned on every call; nothing in this class derives it.
		return "007";
	}

	@Override
	public void shareContent(String subject, String text, String file) {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Sharing. Subject=" + subject + ", text=" + text + ", file=" + file);
		}
	}

	@Override
	public boolean isOnline() {
		return false;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public SettingsStore getSettings() {
		return settings;
	}

	@Override
	public ProgressRepository getStore() {
		return store;
	}

	@Override
	public void displayBanner() {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Displaying banner");
		}
		// Sets the global debugMode flag to true; hideBanner sets the same flag to the same value.
		GameSettings.debugMode = true;
	}

	@Override
	public void hideBanner() {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Hiding banner");
		}
		GameSettings.debugMode = true;
	}

	@Override
	public boolean showAd(String unit, ResultCallback callback) {
		// Shows an interstitial through the AdManager, but returns false and never calls the
		// callback.
		adManager.showInterstitial();
		return false;
	}

	@Override
	public void showAlert(String title, String text, String button) {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Show Alert " + title);
		}
	}

	@Override
	public void showToast(String message) {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Show Toast " + message);
		}
	}

	@Override
	public void playVideo(ResultCallback callback) {
		if (GameSettings.loggingEnabled) {
			Gdx.app.log(TAG, "Playing Video");
		}
		
		// Completes synchronously with an empty string, so the caller's continuation runs inside
		// this call; onError is never used. A null callback throws here.
		callback.onResult("");
	}

	@Override
	public void showFullscreenAd() {

	}

	@Override
	public FacebookAdapter getGameServices() {
		return gameServices;
	}

	@Override
	public void showRewardedVideo(ResultCallback callback) {
		// Same immediate empty-string success as playVideo, without logging.
		callback.onResult("");
	}

	@Override
	public boolean isLevelUnlocked(int levelId) {
		// Every level reports as locked on desktop.
		return false;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void loadAd(String unitName, ResultCallback callback) {

	}

	@Override
	public ValueListener getStats() {
		return stats;
	}

	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onRestart() {

	}

	@Override
	public long getCurrency() {
		// Widens the wallet's int balance to long.
		return wallet.getBalance();
	}

	@Override
	public void addCurrency(int units) {
		// Adds without any bound check; the sum uses Wallet's int arithmetic.
		wallet.add(units);
	}

	@Override
	public boolean spendCurrency(int units) {
		// Returns false and leaves the balance untouched when units exceed it.
		return wallet.spend(units);
	}

	@Override
	public void trackCustomEvent(String eventName, String key, String value) {

	}

	@Override
	public void flush() {

	}
}
