/*
 * Reacts to banner ad callbacks: on failure it puts the placeholder drawable behind the view and
 * reports the error code, on success it removes that background and reports success, and the other
 * callbacks only log.
 */
package unnamed;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.obnomex.candy.R;

/**
 * Listens to banner ad events and reports them.
 */
public class BannerAdListener implements AdListener {
	private static final String LOG_TAG = "CandyAdListener";

	private AdView bannerView;
	private PlatformIntegration listener;

	public BannerAdListener(AdView bannerView, PlatformIntegration listener) {
		this.bannerView = bannerView;
		this.listener = listener;
	}

	@Override
	public void onDismissScreen(Ad ad) {
		Log.d(LOG_TAG, "onDismissScreen");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		Log.d(LOG_TAG, "failed to receive ad (" + errorCode + ")");
		// The placeholder fills the banner area while no ad has been received.
		bannerView.setBackgroundResource(R.drawable.banner);
		// The listener may be null, so tracking is skipped until setListener supplies one.
		if (listener != null) {
			listener.trackEvent("Baners", "Error", String.valueOf(errorCode));
		}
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
		// clears the placeholder banner background so the received ad is shown
		Log.d(LOG_TAG, "onReceiveAd");
		bannerView.setBackgroundResource(0);
		if (listener != null) {
			listener.trackEvent("Baners", "Ok", null);
		}
	}

	/**
	 * AndroidAdManager.setListener calls this, so later banner events go to the new listener.
	 */
	public void setListener(PlatformIntegration listener) {
		this.listener = listener;
	}

}
