/*
 * Hosts the game and wires its services together. onCreate reads the screen scale and the China
 * flag from manifest metadata and starts the ad and offer SDKs. It then lays out the game surface
 * with two hidden ad views at the bottom, and builds the game controller, billing, rewards and
 * push-messaging registration in a fixed order. initGameController must run before
 * initBillingReceiver, the interstitial setup and the stats calls, because it assigns the fields
 * they read. Lifecycle callbacks pause and resume the banner's web views and refresh ads and
 * rewards on resume. The tracker, wallet database and billing connection are released only when
 * the activity is finishing.
 */
package com.obnomex.candy;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.revmob.RevMob;
import com.tapjoy.TapjoyConnect;
import com.obnomex.candy.billing.CandyBillingService;
import com.obnomex.mobile.billing.BillingService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;

import unnamed.AndroidAdManager;
import unnamed.AdManager;
import unnamed.AppSetup;
import unnamed.BillingHandler;
import unnamed.BuildType;
import unnamed.BuyLevelData;
import unnamed.CandyAssets;
import unnamed.CandyBillingObserver;
import unnamed.CandyGame;
import unnamed.ConfigKeys;
import unnamed.ConfigProperties;
import unnamed.DelegatingApplicationListener;
import unnamed.FacebookService;
import unnamed.FlurryRewardListener;
import unnamed.FullVersionSecurity;
import unnamed.Flags;
import unnamed.GameSettings;
import unnamed.InterstitialManager;
import unnamed.KeyValueStore;
import unnamed.LearnMoreListener;
import unnamed.LocaleManager;
import unnamed.MnsHelper;
import unnamed.OkListener;
import unnamed.PaymentLauncher;
import unnamed.PeriodicTask;
import unnamed.PlatformBridge;
import unnamed.PlatformBridge2;
import unnamed.PlatformCallbacks;
import unnamed.PlatformIntegration;
import unnamed.ProgressRepository;
import unnamed.RemoteRewardSource;
import unnamed.RewardScheduler;
import unnamed.RewardService;
import unnamed.RewardSource;
import unnamed.ResponseHandler;
import unnamed.ServiceLocator;
import unnamed.UserInfoUtils;
import unnamed.VetTracker;
import unnamed.WalletDatabase;

public class CandyActivity extends MainActivity {

	public ProgressDialog progressDialog;

	/**
	 * Dialog ids that onCreateDialog turns into non-cancelable error dialogs.
	 */
	public static final int DIALOG_CANNOT_CONNECT = 1;
	public static final int DIALOG_BILLING_NOT_SUPPORTED = 2;

	private static final String LOG_TAG = "CandyActivity";
	/**
	 * Passed to the game configuration as touchSleepTime, in milliseconds, to throttle touch event
	 * handling.
	 */
	private static final int TOUCH_SLEEP_TIME = 16;

	private static final String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

	private CandyBillingObserver mPurchaseReceiver;
	private BillingService mBillingService;
	private FacebookService facebook;

	/**
	 * Product ids chosen by initBilling: in test mode the banner, level and kingdom ids all become
	 * the platform's static test product, otherwise they come from string resources.
	 */
	private String noBannersSku;
	private String coins100Sku;
	private String coins220Sku;
	private String coins350Sku;
	private String coins650Sku;
	private String levelSku;
	private String kingdomSku;

	/**
	 * Shared through CandyApplication.instance so other components use the same wallet database;
	 * it is closed in onPause only when the activity is finishing.
	 */
	private WalletDatabase notifier;
	private RewardSource rewardsClient;
	private RewardScheduler rewards;
	private CandyGame gameController;
	private PlatformCallbacks network;
	private PlatformIntegration gameState;
	private AdView bannerView;
	private ViewGroup flurryView;

	public static CandyGame getGameController(CandyActivity activity) {
		return activity.gameController;
	}
	public static BillingService getBillingService(CandyActivity activity) {
		return activity.mBillingService;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the window is created.
        this.setTheme(android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
		// The superclass creates the tracker, which initGameController later passes to the
		// platform bridge.
		super.onCreate(savedInstanceState);

		// Scale and the China flag are global settings, read before any view or game object is
		// built.
		readQualityMetadata();
		readChinaVersion();

		TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");

		RevMob.start(this, REVMOB_APP_ID);

		// Both ad views are inflated before the layout and the game controller, because both of
		// them receive the views.
		bannerView = createBannerView();
		flurryView = createFlurryView();

		// The listener goes into the game view now and gets its real delegate only after the
		// controller is built, because the controller needs the ad views that live in this layout.
		DelegatingApplicationListener gameListener = new DelegatingApplicationListener();
		AndroidApplicationConfiguration config = createGameConfiguration();
		RelativeLayout layout = buildLayout(gameListener, bannerView, flurryView, config);
		setContentView(layout);

		notifier = new WalletDatabase(this);
		CandyApplication.instance.notifier = notifier;

		// Must precede initBillingReceiver, which registers the observer this call creates, and
		// every later line that reads gameState or rewards.
		gameController = initGameController();
		gameListener.setDelegate(gameController);
		AppSetup.start(this);
		initBillingReceiver();

        Properties props = new Properties();
        // The paid flag is the text form of isOnline, so it depends on gameState having been set
        // by initGameController.
        props.setProperty("i12l.paid", ""+getGameState().isOnline());
        props.setProperty("i12l.configFile", "config/i12l-local-config.json");
        props.setProperty("i12l.adMobKey", "YOUR_ADMOB_KEY");
        if (GameSettings.TEST_MODE) {
                // Manually configure ad mob to mark as test devices
                props.put("i12l.adMob.testdevices", "YOUR_TEST_DEVICE_ID");
        }
        props.setProperty("ph.token.key", "YOUR_PH_TOKEN_KEY");
        props.setProperty("ph.secret.key", "YOUR_PH_SECRET_KEY");
        InterstitialManager.getInstance().init(LocaleManager.getLocale().toString(), props, this);

        rewards.scheduleHourlyRetry();

		String kingdoms = String.valueOf(gameState.getStore().getCompletedKingdomCount());
		int level = gameState.getStore().getCompletedLevelsInCurrentKingdom();
		int stars = gameState.getStore().getTotalStars();
		// Sends the player's current progress to analytics on each creation; the slots this game
		// does not use are zero or empty.
		analytics.trackUserStats(0, (int) gameState.getCurrency(), 0, kingdoms, level, 0, 0, 0, stars, "", "");
		analytics.registerPackageOnce();
		
		// A launch from a push notification carries the message id set by MNSIntentService, and it
		// is counted as an open.
		String messageId = getIntent().getStringExtra("messageId");
		if (messageId != null) {
			analytics.trackEvent("notification", "open", messageId);
		}
		registerMns();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		// Handles notification taps while this activity is already on top (the notification intent
		// is single-top), so those opens are counted too; getIntent is not updated here.
		String messageId = intent.getStringExtra("messageId");
		if (messageId != null) {
			analytics.trackEvent("notification", "open", messageId);
		}
	}

	/**
	 * Registers with the push messaging service when either the registration id or the MNS id is
	 * empty. It then sends the MAC-derived user id to the server once and uploads a snapshot of
	 * user data. The userId preference records that the id is known. On a first launch with a
	 * nonzero MAC value, registration stores it, so the unique update below is skipped. If the
	 * value was zero earlier and is readable later, the update runs and stores the id only on
	 * success.
	 */
	private void registerMns() {
		// The path follows the build type, so a LOCAL build reads config/mns/local/.
		MnsHelper.setConfigPath(this, "config/mns/" + GameSettings.getBuildType().name().toLowerCase() + "/");
		SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);
		long macAddressLong = UserInfoUtils.getMacAddressLong(this);
		String mnsId = MnsHelper.getMnsId(this);
		if ("".equals(MnsHelper.getRegistrationId(this)) || "".equals(mnsId)) {
			String language = LocaleManager.getLocale().getLanguage();
			MnsHelper.register(this, language, null, macAddressLong);
			Log.i(LOG_TAG, "MNS registration");

			if (macAddressLong != 0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("userId", macAddressLong);
				editor.commit();
			}
		}

		if (GameSettings.getBuildType() == BuildType.LOCAL) {
			String testerRegistration = MnsHelper.getTesterRegistration(this);
			Log.i(LOG_TAG, "MNS tester registration: " + testerRegistration);
		}

		Log.i(LOG_TAG, "MNS id: " + MnsHelper.getMnsId(this));
		Log.i(LOG_TAG, "Registration id: " + MnsHelper.getRegistrationId(this));

		if (macAddressLong != 0 && prefs.getLong("userId", 0) == 0) {
			boolean updated = MnsHelper.updateUserId(this, null, null, macAddressLong, null);
			Log.i(LOG_TAG, "MNS user id unique update: " + updated);
			if (updated) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("userId", macAddressLong);
				editor.commit();
			}
		}

		Map<String, String> userData = new HashMap<String, String>();
		userData.put("country", UserInfoUtils.getCountry(this));
		userData.put("kingdom", Integer.toString(gameController.getPreferences().getCompletedKingdomCount()));
		userData.put("level", Integer.toString(gameController.getPreferences().getCompletedLevelsInCurrentKingdom()));
		userData.put("fullVersion", FullVersionSecurity.isFullVersion(this, gameController.getPreferences()) ? "1" : "0");
		// lastLogin is today's date as eight digits, year first, in the default time zone.
		userData.put("lastLogin", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		// Payment counters that were never stored are reported as 0.
		userData.put("pmtsMarket", Integer.toString(prefs.getInt("pmtsMarket", 0)));
		userData.put("pmtsSms", Integer.toString(prefs.getInt("pmtsSms", 0)));
		userData.put("pmtsGetJar", Integer.toString(prefs.getInt("pmtsGetJar", 0)));
		boolean saved = MnsHelper.saveUserData(this, userData);
		Log.i(LOG_TAG, "MNS user data saved: " + saved);
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionBar = null;
		// getActionBar exists only from API level 11, so both the call and its use are guarded.
		if (Build.VERSION.SDK_INT >= 11) {
			actionBar = getActionBar();
		}
		if (Build.VERSION.SDK_INT >= 11 && actionBar != null) {
			actionBar.setDisplayShowCustomEnabled(false);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Maps the manifest's quality metadata to the global scale: hd, ld and nd pick the HD, small
	 * and normal scales. Any other value keeps the current scale. Missing metadata throws, the
	 * exception is swallowed, and the scale stays as it was.
	 */
	private void readQualityMetadata() {
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String quality = appInfo.metaData.getString("quality");
			if (quality.equals("hd")) {
				GameSettings.scale = GameSettings.HD_SCALE;
			} else if (quality.equals("ld")) {
				GameSettings.scale = GameSettings.SMALL_SCALE;
			}
			if (quality.equals("nd")) GameSettings.scale = GameSettings.NORMAL_SCALE;
		} catch (Exception e) {
			// do nothing
		}
	}
	
	/**
	 * A missing key yields false; missing metadata throws, the exception is swallowed, and the
	 * flag stays unchanged.
	 */
	private void readChinaVersion() {
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Flags.chinaVersion = appInfo.metaData.getBoolean("chinaVersion");
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Runs PeriodicTask at once and then every 5000 ms on a non-daemon timer thread; the timer is
	 * not kept, so nothing here can cancel it.
	 */
	protected void startPeriodicTask() {
		Timer timer = new Timer(false);
		timer.schedule(new PeriodicTask(this), 0, 5000);
	}

	/**
	 * Relies on mPurchaseReceiver, which initBilling creates during initGameController; called
	 * before that, it would register null.
	 */
	private void initBillingReceiver() {
		ResponseHandler.registerObserver(mPurchaseReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
        // Paired with activityStop in onStop, so analytics sees when this activity is visible.
        EasyTracker.getInstance().activityStart(this);
	}

    @Override
	protected void onStop() {
		super.onStop();
        EasyTracker.getInstance().activityStop(this);
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		// Undoes the pause done in onPause; WebView timers are process-wide, so this affects every
		// web view, not only the banner.
		resumeWebViews(bannerView);
		facebook.extendAccessToken();
		gameController.getAds().flush();
		// Resuming asks for a short reward retry, while onCreate asks for the hourly one.
		rewards.scheduleShortRetry();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseWebViews(bannerView);
		// Resources are released only when the activity is really ending, not on ordinary pauses
		// such as moving to the background.
		if (isFinishing()) {
			tracker.shutdown();
			notifier.close();
			mBillingService.disconnect();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The game-services login result is handled before the superclass sees it.
		getGameState().getGameServices().handleLoginCallback(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Order matters here. ServiceLocator.init must precede getProperties, and analytics must exist
	 * before PlatformBridge2 is built. Listeners and reward handlers are attached only
	 * after the objects they refer to exist.
	 */
	private CandyGame initGameController() {
		network = new PlatformBridge(this);
		KeyValueStore store = new KeyValueStore(this);
		ProgressRepository progress = new ProgressRepository(store);
		ServiceLocator.init(store, "config");
		ConfigProperties config = ServiceLocator.getInstance().getProperties();
		String appId = config.getProperty("fb.appId");
		String namespace = config.getProperty("fb.appNamespace");
		facebook = new FacebookService(this, appId, namespace);

		String siteUrl = config.getProperty("payments.site.url");
		String appCode = config.getProperty("payments.appCode");
		String appSecret = config.getProperty("payments.rewards.secret");
		// The same app code and secret go to both the remote reward source and the ad manager.
		rewardsClient = new RemoteRewardSource(store, siteUrl, appCode, appSecret);
		FlurryRewardListener rewardsListener = new FlurryRewardListener();
		rewards = new RewardService(store, rewardsClient, rewardsListener);
		AdManager ads = new AndroidAdManager(this, progress, bannerView, flurryView, rewards, appCode, appSecret, gameState);
		// Besides returning the handler, this creates mPurchaseReceiver and mBillingService and
		// picks the product ids.
		BillingHandler billingHandler = initBilling();

		analytics = new VetTracker(this, config.getProperty(ConfigKeys.vngAppCode), "FACEBOOK");
        analytics.trackSession();
		// tracker comes from MainActivity.onCreate and analytics from the line above; the bridge
		// receives both.
		setGameState(new PlatformBridge2(this, tracker, analytics, store, progress, facebook, network, ads, billingHandler, new PaymentLauncher(this)));
		// The ad manager reports to the bridge, which exists only from the line above.
		ads.setListener(gameState);
		CandyGame gameController = new CandyGame(getGameState(), store, progress);
		// Reward grants from the application's receiver go to the bridge, and level grants go to
		// the progress manager.
		CandyApplication.instance.rewardsReceiver.setRewardHandler(gameState);
		CandyApplication.instance.rewardsReceiver.setLevelHandler(gameController.getProgressManager());
		rewardsListener.setKingdoms(gameController);
		return gameController;
	}

	private RelativeLayout buildLayout(ApplicationListener gameListener,
			AdView bannerView2,
			ViewGroup flurryView2,
			AndroidApplicationConfiguration config) {

		RelativeLayout layout = new RelativeLayout(this);
		// Window features are requested here because onCreate calls setContentView only after this
		// returns, and features must be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.clearFlags(
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Children stack in the order they are added: the game surface first, then both hidden ad
		// views overlaid at the bottom centre.
		addGameView(gameListener, config, layout);
		addBannerView(bannerView2, layout);
		addFlurryView(flurryView2, layout);
		return layout;
	}

	private void addGameView(ApplicationListener gameListener,
			AndroidApplicationConfiguration config,
			RelativeLayout layout) {

		layout.addView(initializeForView(gameListener, config));
	}

	private AdView addBannerView(AdView bannerView2, RelativeLayout layout) {
		// The banner starts hidden behind a drawable background until the ad code makes it
		// visible.
		bannerView2.setBackgroundResource(R.drawable.banner);
		bannerView2.setVisibility(AdView.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(bannerView2, params);
		return bannerView2;
	}

	private ViewGroup addFlurryView(ViewGroup flurryView2, RelativeLayout layout) {
		flurryView2.setVisibility(ViewGroup.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(flurryView2, params);
		return flurryView2;

	}

	// --- billing ---
	private BillingHandler initBilling() {
		/*
		 * Create the Handler that will handle the purchase observer's
		 * interaction from the UI thread:
		 */
		Handler mHandler = new Handler();

		// Initialize the observer:
		mPurchaseReceiver = new CandyBillingObserver(this, mHandler);

		// Create the service connection:
		mBillingService = new CandyBillingService();
		// The billing service takes this activity as its context before BillingHandler receives
		// it.
		mBillingService.wrapContext(this);

		if (GameSettings.TEST_MODE) {
			// For test cases, use the Android test product ID:
			Log.w(LOG_TAG, "mSku: " + "android.test.purchased" + " [TESTING MODE]");

			noBannersSku = "android.test.purchased";
			levelSku = "android.test.purchased";
			kingdomSku = "android.test.purchased";
		} else {
			// For production, use the real product ID:
			noBannersSku = getString(R.string.no_banners_app_id);
			coins100Sku = getString(R.string.buy_coins_100);
			coins220Sku = getString(R.string.buy_coins_220);
			coins350Sku = getString(R.string.buy_coins_350);
			coins650Sku = getString(R.string.buy_coins_650);

			levelSku = getString(R.string.buy_level_id);
			kingdomSku = getString(R.string.buy_kingdom_unformatted_id);
		}

		return new BillingHandler(this, mBillingService);
	}

	private AdView createBannerView() {
        // Inflated without a parent, so its layout params come only from addBannerView.
        AdView toReturn = (AdView) getLayoutInflater().inflate(R.layout.banner, null);
        return toReturn;
    }

    private ViewGroup createFlurryView() {
        return (ViewGroup) getLayoutInflater().inflate(R.layout.flurry_view, null);
    }

    /**
     * Disables compass, accelerometer and GL 2.0, and keeps a wake lock while the game runs.
     */
    private AndroidApplicationConfiguration createGameConfiguration() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useCompass = false;
        config.useGL20 = false;
        config.useWakelock = true;
        config.useAccelerometer = false;
        config.touchSleepTime = TOUCH_SLEEP_TIME;
        return config;
    }

    /**
     * Stores the full-version flag, adds 150 currency through the ad manager, hides the banner and
     * shows an alert whose text comes from the game's string table.
     */
    public void onFullVersionGranted() {
		FullVersionSecurity.enableFullVersion(this, gameController.getPreferences());
		gameController.getAds().addCurrency(150);
        PlatformIntegration gameState = this.getGameState();
        gameState.hideBanner();
        String title = CandyAssets.getInstance().strings.getProperty("fullVersionGranted.title");
        String message = CandyAssets.getInstance().strings.getProperty("fullVersionGranted.message");
        String buttonText = CandyAssets.getInstance().strings.getProperty("fullVersionGranted.buttonText");
		gameState.showAlert(title, message, buttonText);
	}

	private void updateLevel(int level) {
		gameController.getProgressManager().markKingdomUnlocked(level);
	}

	/**
	 * Records the stored pending level purchase as a score for its world and level; the score is
	 * cast to int, so any fraction is dropped.
	 */
	public void refreshCoins() {
		BuyLevelData buyData = gameController.getPreferences().getBuyLevel();
		gameController.getProgressManager().recordScore(
				(int) buyData.score, buyData.world, buyData.level);
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_CANNOT_CONNECT:
			dialog = createErrorDialog(R.string.cannot_connect_title,
					R.string.cannot_connect_message);
			break;
		case DIALOG_BILLING_NOT_SUPPORTED:
			dialog = createErrorDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
			break;
		default:
			// Ids other than the two dialog constants produce no dialog.
			dialog = null;
			break;
		}
		return dialog;
	}

	/**
	 * Not cancelable, so the user must pick OK or learn more; the learn-more button opens the help
	 * URL, localized first.
	 */
	private Dialog createErrorDialog(int title_resid, int message_resid) {
		String helpUrl = localizeUrl(getString(R.string.help_url));
		if (GameSettings.TEST_MODE) {
			Log.i(LOG_TAG, helpUrl);
		}
		Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title_resid)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(message_resid)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new OkListener(this))
				.setNegativeButton(R.string.learn_more,
						new LearnMoreListener(this, helpUri));
		return builder.create();
	}

	/**
	 * Uses the default locale's lower-cased language and country: with locale en_US,
	 * "help/%lang%_%region%" becomes "help/en_us". A template with neither placeholder comes back
	 * unchanged, and a locale with no country leaves the region empty.
	 */
	private String localizeUrl(String helpUrl) {
		if (helpUrl.contains("%lang%") || helpUrl.contains("%region%")) {
			// Build an appropriate help url for this locale:
			Locale locale = Locale.getDefault();
			helpUrl = helpUrl.replace("%lang%", locale.getLanguage()
					.toLowerCase());
			helpUrl = helpUrl.replace("%region%", locale.getCountry()
					.toLowerCase());
		}
		return helpUrl;
	}

	public PlatformIntegration getGameState() {
		return gameState;
	}

	public void setGameState(PlatformIntegration gameState) {
		this.gameState = gameState;
	}
	
	/**
	 * Walks the view tree depth first; WebView is tested before ViewGroup, so a web view's own
	 * children are not searched.
	 */
	public static void pauseWebViews(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof WebView) {
				((WebView) child).pauseTimers();
				Log.i(LOG_TAG, "Found webview, pausing");
			} else if (child instanceof ViewGroup) {
				pauseWebViews((ViewGroup) child);
			}
		}
	}
	
	/**
	 * Mirrors pauseWebViews over the same tree, restarting the timers that it stopped.
	 */
	public static void resumeWebViews(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof WebView) {
				((WebView) child).resumeTimers();
				Log.i(LOG_TAG, "Found webview, resuming");
			} else if (child instanceof ViewGroup) {
				resumeWebViews((ViewGroup) child);
			}
		}
	}

}
