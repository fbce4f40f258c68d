// Stand-in for the old AdMob SDK (not served): an empty banner layout; no ad is ever loaded into it.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A plain layout in place of the banner. loadAd fetches nothing and calls no listener, so the view
 * keeps whatever background the caller gives it.
 */
public class AdView extends RelativeLayout implements Ad {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        // no ad server: nothing is loaded and the listener is not called
    }
}
