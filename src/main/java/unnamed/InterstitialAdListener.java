/*
 * Logs interstitial ad callbacks; the only state change is on dismissal, when it clears the shared
 * GameSettings.interstitialShown flag.
 */
package unnamed;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

/**
 * Listens to interstitial ad events.
 */
public class InterstitialAdListener implements AdListener {
	private static final String LOG_TAG = "CandyAdListener";

	private InterstitialAd interstitial;

	public InterstitialAdListener(InterstitialAd interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public void onDismissScreen(Ad ad) {
		Log.d(LOG_TAG, "onDismissScreen");
		// A static flag shared across the game; nothing in this listener sets it to true.
		GameSettings.interstitialShown = false;
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		Log.d(LOG_TAG, "failed to receive interstitial (" + errorCode + ")");
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d(LOG_TAG, "onLeaveApplication");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d(LOG_TAG, "onPresentScreen");
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d(LOG_TAG, "received interstitial");
	}
}
