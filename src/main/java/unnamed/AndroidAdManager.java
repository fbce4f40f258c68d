/*
 * Drives banner ads and a fullscreen offer on Android for installs that are not the full version.
 * Banner show and hide calls only flip bannerShown and post MSG_ codes to an AdHandler, so the
 * view changes run on that handler's thread, while the BannerAdListener on the banner reports load
 * results to the current PlatformIntegration. canShow sends user cookies to the ad agent once,
 * then asks it for a fullscreen ad and records a product event when one is shown.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.obnomex.candy.CandyActivity;

import java.util.HashMap;
import java.util.Map;

public class AndroidAdManager extends BaseAdManager {
	private static final String LOG_TAG = "AndroidAdManager";
	/**
	 * Passed as the last argument of FlurryAgent.getAd in canShow.
	 */
	private static final int FULLSCREEN_TIMEOUT_MS = 5000;
	private static final int REFRESH_INTERVAL_MS = 60000;

	private AdView bannerView;
	private ViewGroup adContainer;
	private AdHandler bannerHandler;
	private BannerAdListener bannerListener;
	private InterstitialAdListener interstitialListener;
	private boolean bannerShown = false;
	private Activity activity;
	private String appId;
	private final String signingKey;
	private final RewardScheduler eventLogger;

	public AndroidAdManager(CandyActivity activity, ProgressRepository prefs, AdView adView, ViewGroup adContainer, RewardScheduler eventLogger, String appId, String signingKey, PlatformIntegration listener) {
		super(prefs);
		this.appId = appId;
		this.eventLogger = eventLogger;
		this.signingKey = signingKey;
		this.activity = activity;
		this.listener = listener;
		bannerView = adView;
		bannerView.setClickable(true);
		bannerListener = new BannerAdListener(bannerView, listener);
		bannerView.setAdListener(bannerListener);
		// The handler gets the activity as its context, so createAdRequest and the background
		// lookup use the activity's services and resources.
		bannerHandler = new AdHandler(this.activity, null, bannerView);
		this.adContainer = adContainer;
		loadBanner();
	}

	/**
	 * Runs at most once per manager: appId is cleared after sending, so later calls skip. vsig is
	 * computed with signingKey over the map while it holds only appid and udid, and is added after
	 * signing so it is not part of its own input.
	 */
	private void sendUserCookies() {
		if (appId != null) {
			Map<String, String> userCookies = new HashMap<String, String>();
			userCookies.put("appid", appId);
			userCookies.put("udid", ServiceLocator.getInstance().getClient().getInstallationId());
			userCookies.put("vsig", RequestSigner2.sign(userCookies, signingKey));
			FlurryAgent.setUserCookies(userCookies);
			appId = null;
		}
	}

	@Override
	public void showBanner() {
		// bannerShown blocks repeated show messages; it is set before posting, so a second call
		// made before the handler runs is skipped too.
		if (!bannerShown && !FullVersionSecurity.isFullVersion(activity, prefs)) {
			if (GameSettings.debugMode) Gdx.app.log(LOG_TAG, "Showing banner");
			bannerShown = true;
			Message m = Message.obtain();
			m.arg1 = AdHandler.MSG_SHOW_BANNER;
			bannerHandler.sendMessage(m);
		}
	}

	@Override
	public void hideBanner() {
		// Only a banner marked shown is hidden, and clearing the flag lets showBanner post again.
		if (bannerShown) {
			if (GameSettings.debugMode) Gdx.app.log(LOG_TAG, "Hidding banner");
			Message m = Message.obtain();
			m.arg1 = AdHandler.MSG_HIDE_BANNER;
			bannerHandler.sendMessage(m);
			bannerShown = false;
		}
	}

	@Override
	public void setListener(PlatformIntegration listener) {
		super.setListener(listener);
		// The banner listener keeps its own reference, so it has to be updated together with the
		// base class's.
		bannerListener.setListener(listener);
	}

	private void loadBanner() {
		if (!FullVersionSecurity.isFullVersion(activity, prefs)) {
			Message m = Message.obtain();
			m.arg1 = AdHandler.MSG_LOAD_INTERSTITIAL;
			bannerHandler.sendMessage(m);
		}
	}

	@Override
	public boolean canShow(int levelCount) {
		sendUserCookies();
		// shown is the agent's result for this placement; the product string embeds the count,
		// e.g. unlockKingdom-3 for a levelCount of 3.
		boolean shown = FlurryAgent.getAd(activity, "Free Coins", adContainer, FlurryAdSize.FULLSCREEN, FULLSCREEN_TIMEOUT_MS);
		if (shown) {
			eventLogger.recordProduct("unlockKingdom-" + levelCount);
		}
		return shown;
	}

}
