/*
 * Implements the game's platform interface by routing each call to one of the injected services:
 * the tracker, the analytics tracker, the billing handler (through Messages), the ad and reward
 * managers, the social client and the settings store. It builds only the coin wallet itself, and
 * takes the getjar page and context from the application instance. UI work is posted to the
 * activity's UI thread as Runnables, which read back the package-visible activity and
 * loadingDialog fields. onStop starts remote configuration on a new thread. Several interface
 * methods have empty bodies.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.beltetor.sdk.GetJarContext;
import com.beltetor.sdk.GetJarPage;
import com.beltetor.sdk.UserAuth;
import com.beltetor.sdk.listener.EnsureUserAuthListener;
import com.obnomex.candy.CandyApplication;
import com.obnomex.candy.MainActivity;
import com.obnomex.candy.R;

import java.util.Properties;

/**
 * Bridge between the game engine and the Android platform services.
 */
public class PlatformBridge2 implements PlatformIntegration {

    /**
     * Receives the Messages built by trackScore, trackLevel and trackValue. The first two carry
     * arg1 codes, and trackValue carries a "dto" bundle.
     */
    private BillingHandler handler;
    private Wallet2 coinWallet;
    private AdManager rewards;
    private VetTracker analytics;
    private TrackingManager tracker;
    private PlatformCallbacks adBridge;

    private ProgressRepository network;
    private FacebookAdapter socialClient;
    private SettingsStore store;
    /**
     * Read from CandyApplication.instance during construction, so that instance must already be
     * set or construction throws a NullPointerException.
     */
    private GetJarPage getjarPage = CandyApplication.instance.getJarPage;
    private GetJarContext getjarContext = CandyApplication.instance.getJarContext;
    /**
     * Package-visible for ShowLoadingRunnable and VrsUpdater.
     */
    MainActivity activity;
    private final ValueListener settings;

    /**
     * Null when no loading dialog is held. ShowLoadingRunnable sets it on the UI thread, and
     * onPause cancels and clears it.
     */
    ProgressDialog loadingDialog;

    public PlatformBridge2(MainActivity activity, TrackingManager TrackingManager,
                           VetTracker vetTracker, SettingsStore store,
                           ProgressRepository progress,
                           FacebookAdapter socialClient,
                           PlatformCallbacks adBridge,
                           AdManager rewards,
                           BillingHandler handler,
                           ValueListener settings) {
        this.tracker = TrackingManager;
        this.socialClient = socialClient;
        this.activity = activity;
        this.store = store;
        this.network = progress;
        this.adBridge = adBridge;
        this.handler = handler;
        this.rewards = rewards;
        this.settings = settings;
        this.analytics = vetTracker;

        // The wallet is the only collaborator created here, over a WalletDatabase bound to the
        // activity.
        WalletDatabase walletDatabase = new WalletDatabase(activity);
        coinWallet = new CoinWallet(walletDatabase);
    }

    @Override
    public void trackPageView(String path) {
        tracker.trackPageView(path);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        tracker.trackEvent(category, action, label);
    }

    @Override
    public void trackValueEvent(String category, String action, long value, long hitValue) {
        tracker.trackEventRange(category, action, value, hitValue);
    }

    @Override
    public void trackTransaction(String sku, String pricePoint, double priceUsd) {
    }

    @Override
    public void rateApp() {
    }

    @Override
    public void openLink(String url) {
    }

    @Override
    public String getPlatformCode() {
        return null;
    }

    @Override
    public void shareContent(String message, String uri, String image) {

    }

    @Override
    public boolean isOnline() {
        // The answer comes entirely from FullVersionSecurity.isFullVersion, given the activity and
        // the progress repository.
        return FullVersionSecurity.isFullVersion(activity, network);
    }

    @Override
    public boolean isReady() {
        // No interstitial is held here, so none is ready to show.
        return false;
    }

    @Override
    public SettingsStore getSettings() {
        return store;
    }

    @Override
    public boolean showAd(String offerId, ResultCallback listener) {
        boolean displayed = false;
        InterstitialManager offerManager = InterstitialManager.getInstance();
        // Posts the dialog only when the manager allows this offer id, and returns true once
        // posted. At that point the dialog may not exist yet, and it may never appear if no panel
        // is returned.
        if (offerManager.canShow(offerId)) {
            // The five-argument constructor makes offerId the tag with an empty placement, which
            // selects OfferCallbackPrimary.
            activity.runOnUiThread(new OfferDialogRunnable(offerManager, activity, listener, this, offerId));
            displayed = true;
        }
        return displayed;
    }

    @Override
    public void loadAd(String offerId, ResultCallback callback) {
        InterstitialManager offerManager = InterstitialManager.getInstance();
        // No canShow check is made here. offerId becomes the placement and the tag is empty, so
        // any non-empty id, such as "menu", selects OfferCallbackSecondary and queries the manager
        // with tag "".
        activity.runOnUiThread(new OfferDialogRunnable(offerManager, activity, callback, this, offerId, ""));
    }

    @Override
    public void displayBanner() {
        rewards.showBanner();
    }

    @Override
    public void hideBanner() {
        rewards.hideBanner();
    }

    @Override
    public void showToast(String text) {
        adBridge.openUrl(text);
    }

    @Override
    public void showAlert(String caption, String title, String description) {
        adBridge.shareContent(caption, title, description);
    }

    @Override
    public void playVideo(ResultCallback callback) {
        adBridge.playVideo(callback);
    }

    @Override
    public void showRewardedVideo(ResultCallback callback) {
        adBridge.showRewardedVideo(callback);
    }

    @Override
    public void showFullscreenAd() {
        // Sends a billing message through trackValue, using the string resource as the transaction
        // id and 299 as the value.
        trackValue(activity.getString(R.string.no_banners_app_id), 299);
    }

    @Override
    public void trackScore(int score, int offset) {
        // Score and offset are not used; the handler only receives arg1 = 2.
        Message message = Message.obtain();
        message.arg1 = 2;
        handler.sendMessage(message);
    }

    @Override
    public void trackLevel(int currentLevel) {
        Message message = Message.obtain();
        // The level is offset by 10 before sending; for example, level 3 sends arg1 = 13.
        message.arg1 = currentLevel + 10;
        handler.sendMessage(message);
    }

    @Override
    public FacebookAdapter getGameServices() {
        return socialClient;
    }

    @Override
    public boolean isLevelUnlocked(int levelId) {
        // Delegates to the reward manager's canShow with the level id.
        return rewards.canShow(levelId);
    }

    @Override
    public void onPause() {
        // Clearing the field lets the next onResume post a fresh loading dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        // Stops the current music and sound tracks, then posts a loading dialog only if none is
        // held.
        SoundManager.getInstance().stopMusic(CandyAssets.getInstance().musicTrack);
        SoundManager.getInstance().stopSound(CandyAssets.getInstance().soundTrack);
        if (loadingDialog == null) {
            activity.runOnUiThread(new ShowLoadingRunnable(this));
        }
    }

    @Override
    public void onStop() {
        // Each call starts a new thread that runs the version configuration fetch.
        new Thread(new RemoteConfigRunnable(this)).start();

    }

    @Override
    public ProgressRepository getStore() {
        return network;
    }

    @Override
    public ValueListener getStats() {
        return settings;
    }

    @Override
    public void trackProgress(int level, int score, boolean isFullGame, int stars) {
        analytics.trackGame(level, score, isFullGame, stars);
    }

    @Override
    public void trackIntEvent(String category, String action, int value, int hitValue) {
        try {
            // Any exception from the analytics call is logged with its message and is not
            // rethrown.
            analytics.trackCreditBalance(category, action, value, hitValue);
        } catch (Exception e) {
            Gdx.app.log("VET Error", e.getMessage());
        }
    }

    @Override
    public void trackCustomEvent(String category, String action, String label) {
        analytics.trackEvent(category, action, label);
    }

    @Override
    public void onBackPressed() {
        Properties text = CandyAssets.getInstance().strings;
        // Starts the user-auth request before configuring and showing the full-version product
        // page.
        onRestart();
        // The product id, price and icon come from resources, and the title and message come from
        // the strings table.
        getjarPage.setConsumableProduct(activity.getString(R.string.buy_full_getjar_product_id), text.getProperty("offer.fullVersion.title"),
                text.getProperty("offer.fullVersion.message"), activity.getResources().getInteger(R.integer.buy_full_getjar_product_price),
                R.drawable.btn_small);
        getjarPage.showPage();
    }

    @Override
    public void trackMetric(int gameLevel, int levelSkips) {
        Properties strings = CandyAssets.getInstance().strings;
    }

    @Override
    public void onDestroy() {
        // Configures the free-coins product, then shows the page.
        getjarPage.setConsumableProduct(activity.getString(R.string.buy_100_free_coins_product_id), "Free coins",
                "Get 10 candy coins for free", activity.getResources().getInteger(R.integer.buy_100_free_coins_price), R.drawable.btn_small);
        getjarPage.showPage();
    }

    @Override
    public void onRestart() {
        AccountAuthListener authListener = new AccountAuthListener(this);
        String ensureUserMessage = CandyAssets.getInstance().strings.getProperty("store.selectAccount");
        ensureUserAuth(ensureUserMessage, authListener);
    }

    private void ensureUserAuth(String message, EnsureUserAuthListener authListener) {
        // A new UserAuth is built over the shared getjar context on each call.
        UserAuth userAuth = new UserAuth(getjarContext);
        userAuth.ensureUserAsync(message, authListener);
    }

    @Override
    public void unlockAchievement(int achievementId) {
        Properties strings = CandyAssets.getInstance().strings;
    }

    @Override
    public long getCurrency() {
        return coinWallet.getBalance();
    }

    @Override
    public void addCurrency(int amount) {
        coinWallet.addCoins(amount);
    }

    @Override
    public boolean spendCurrency(int amount) {
        boolean spent = false;

        // The balance is checked before spending, so an amount above the balance returns false
        // without calling spendCoins; for example, a balance of 50 against 80. A
        // NotEnoughCoinsException from spendCoins also leaves the result false.
        if (coinWallet.getBalance() >= amount) {
            try {
                coinWallet.spendCoins(amount);
                spent = true;
            } catch (NotEnoughCoinsException ex) {

            }
        }

        return spent;
    }

    @Override
    public void trackValue(String transactionId, int value) {
        Message message = Message.obtain();
        // Unlike trackScore and trackLevel, this sets no arg1; the transaction id and value travel
        // in a serializable BillingDto under the "dto" key.
        BillingDto data = new BillingDto(transactionId, value);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dto", data);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void flush() {
        String locale = LocaleManager.getLocale().getLanguage();
        // The language code and a MAC-derived long are passed to MnsHelper.updateUserId, with the
        // other two arguments null.
        Long macAddress = UserInfoUtils.getMacAddressLong(activity);

        MnsHelper.updateUserId(activity, locale, null, macAddress, null);
    }
}
