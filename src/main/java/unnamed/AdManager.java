/*
 * Contract for showing interstitial and banner ads, gating them by type, and receiving platform
 * callbacks.
 */
package unnamed;

public interface AdManager {

	void showInterstitial();
	
	void showBanner();
	
	void setListener(PlatformIntegration listener);
	
	boolean canShow(int adType);
	void hideBanner();
	AdRequest2 getInterstitial();

}
