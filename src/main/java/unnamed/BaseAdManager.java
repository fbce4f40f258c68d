/*
 * Throttles interstitial requests by a time interval and logs ad calls when debug logging is on,
 * without displaying any ad itself.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

public class BaseAdManager implements AdManager {
	
	private static final String LOG_TAG = "BaseAdManager";
	private  long lastInterstitialTime = 0;
	
	protected PlatformIntegration listener;
	protected ProgressRepository prefs;
	
	public BaseAdManager(ProgressRepository prefs) {
		this.prefs = prefs;
		// The clock starts at construction, so the first interstitial is granted only after one
		// full interval has passed.
		lastInterstitialTime = System.currentTimeMillis();
	}

	@Override
	public AdRequest2 getInterstitial() {
		AdRequest2 result = null;
		// Returns null until the interval has passed. A granted request restarts the interval, so
		// a call to showInterstitial also uses up the slot.
		if(lastInterstitialTime + GameSettings.interstitialIntervalMillis < System.currentTimeMillis()) {
			result = new AdRequest2(AdType.ADMOB_INTERSTITIAL);
			lastInterstitialTime = System.currentTimeMillis();
		}
		
		return result;
	}
	
	@Override
	public void showInterstitial() {
		AdRequest2 adRequest = getInterstitial();
		if (adRequest != null) {
			if(GameSettings.debugLog) {
				Gdx.app.log(LOG_TAG, "Showing interstitial");
			}
		}
	}

	@Override
	public void showBanner() {
		if(GameSettings.debugLog) {
			Gdx.app.log(LOG_TAG, "Showing banner");
		}
		
	}

	@Override
	public void hideBanner() {
		if(GameSettings.debugLog) {
			Gdx.app.log(LOG_TAG, "Hidding banner");
		}
	}

	@Override
	public boolean canShow(int adType) {
		return false;
	}

	@Override
	public void setListener(PlatformIntegration listener) {
		this.listener = listener;
	}
	
	
}
