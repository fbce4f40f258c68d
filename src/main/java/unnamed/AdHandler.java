/*
 * Runs ad actions on the thread that owns this Handler: callers put one of the MSG_ codes in
 * Message.arg1 and send it, and handleMessage then loads or shows the interstitial, loads and
 * shows or hides the banner, or sets the banner's placeholder background. Banner and interstitial
 * requests both come from createAdRequest, which attaches the last network location when the
 * device reports the location feature.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.obnomex.candy.R;

/**
 * Handles ad messages for interstitial and banner ads.
 */
public class AdHandler extends Handler {
	/**
	 * Feature name passed to hasSystemFeature; on a device without it, requests are built with no
	 * location attached.
	 */
	private static final String LOCATION_FEATURE = "android.hardware.location";

	public static final int MSG_LOAD_INTERSTITIAL = 0;
	public static final int MSG_SHOW_INTERSTITIAL = 1;
	public static final int MSG_SHOW_BANNER = 2;
	public static final int MSG_HIDE_BANNER = 3;
	public static final int MSG_SET_BANNER_BACKGROUND = 4;

	private Context context;
	private InterstitialAd interstitial;
	private AdView bannerView;

	public AdHandler(Context context, InterstitialAd interstitial, AdView bannerView) {
		this.context = context;
		this.interstitial = interstitial;
		this.bannerView = bannerView;
	}

	@Override
	public void handleMessage(Message msg) {
		// The action code is read from arg1, not what; a value outside 0 to 4 matches no case and
		// the message is ignored.
		switch (msg.arg1) {
			case MSG_LOAD_INTERSTITIAL: {
				AdRequest adRequest = createAdRequest();
				if (GameSettings.debugMode) {
					adRequest.addTestDevice("B6E741A460E5F1DD6EAFE6FB49A50369");
					adRequest.addTestDevice("5322EC2960EA008228D776E9B99EF952");
				}
				// Loading only while the ad is not ready keeps an already loaded interstitial from
				// being replaced; with a null interstitial both interstitial cases do nothing.
				if (interstitial != null && !interstitial.isReady()) {
					interstitial.loadAd(adRequest);
				}
				break;
			}
			case MSG_SHOW_INTERSTITIAL: {
				if (interstitial != null && interstitial.isReady()) {
					interstitial.show();
				}
				break;
			}
			case MSG_SHOW_BANNER: {
				// Each show request builds a fresh request, so every MSG_SHOW_BANNER starts a new
				// load before the view is made visible.
				AdRequest adRequest = createAdRequest();
				bannerView.loadAd(adRequest);
				bannerView.setVisibility(View.VISIBLE);
				break;
			}
			case MSG_HIDE_BANNER: {
				// GONE, unlike INVISIBLE, also releases the space the banner takes in the layout.
				bannerView.setVisibility(View.GONE);
				break;
			}
			case MSG_SET_BANNER_BACKGROUND: {
				Drawable banner = context.getResources().getDrawable(R.drawable.banner);
				bannerView.setBackgroundDrawable(banner);
				break;
			}
		}

	}

	private AdRequest createAdRequest() {
		AdRequest adRequest = new AdRequest();
		if (context.getPackageManager().hasSystemFeature(LOCATION_FEATURE)) {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			adRequest.setLocation(lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
		}
		return adRequest;
	}
}
