// Stand-in for the old AdMob SDK (not served): no interstitial is ever ready.
package com.google.ads;

import android.app.Activity;

/**
 * loadAd fetches nothing and calls no listener; isReady stays false, so show has nothing to show.
 */
public class InterstitialAd implements Ad {

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        // no ad server: nothing is loaded and the listener is not called
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        // nothing was loaded, so there is nothing to show
    }
}
