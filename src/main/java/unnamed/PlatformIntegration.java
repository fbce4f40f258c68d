/*
 * Contract between the game and its host platform, covering analytics tracking, ads, sharing,
 * alerts, lifecycle notifications, currency, and access to settings, progress and stats services.
 * Implementations may leave most members empty, as the desktop one does. Callers therefore cannot
 * rely on a tracking or ad call having any visible effect.
 */
package unnamed;

public interface PlatformIntegration {

	void rateApp();

	void trackLevel(int level);

	void trackScore(int score, int level);

	void trackProgress(int world, int phase, boolean pass, int level);

	void playVideo(ResultCallback callback);

	void trackPageView(String string);

	void trackValue(String string, int value);

	void trackTransaction(String orderID, String productSKU, double productPrice);

	void trackIntEvent(String category, String action, int value, int grouping);

	void trackValueEvent(String category, String action, long value, long grouping);

	void trackEvent(String category, String action, String optionalLabel);

	/**
	 * Returns whether an ad was shown; the desktop implementation always returns false.
	 */
	boolean showAd(String unit, ResultCallback callback);

	String getPlatformCode();

	void trackMetric(int metricName, int metricValue);

	void showRewardedVideo(ResultCallback callback);

	void openLink(String url);

	/**
	 * The result arrives through the callback; the desktop implementation never calls it.
	 */
	void loadAd(String unit, ResultCallback callback);

	void shareContent(String subject, String what, String file);

	boolean isLevelUnlocked(int level);

	void unlockAchievement(int id);

	void showToast(String toast);

	void showAlert(String title, String text, String button);

	boolean isOnline();

	boolean isReady();

	SettingsStore getSettings();

	void addCurrency(int coins);

	void trackCustomEvent(String eventName, String name, String value);

	/**
	 * Returns false when the spend is refused; the desktop implementation leaves the balance
	 * unchanged in that case.
	 */
	boolean spendCurrency(int coins);

	void displayBanner();

	void hideBanner();

	void showFullscreenAd();

	FacebookAdapter getGameServices();

	void onPause();

	void onResume();

	void onStop();

	ProgressRepository getStore();

	ValueListener getStats();

	void onBackPressed();

	void onDestroy();

	void onRestart();

	long getCurrency();

	void flush();
}
