/*
 * Thin subclass of the Google Ads banner view that adds no behavior of its own; each of its three
 * constructors passes its arguments straight to the matching parent constructor.
 */
package com.obnomex.mobile.billing.util;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.google.ads.AdSize;

public class AdView extends com.google.ads.AdView {

    /* (non-Javadoc)
     * @see com.google.ads.AdView#AdView(android.app.Activity, com.google.ads.AdSize, java.lang.String)
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity, adSize, adUnitId);
    }

    /* (non-Javadoc)
     * @see com.google.ads.AdView#AdView(android.content.Context, android.util.AttributeSet, int)
     */
    public AdView(Context context, AttributeSet attrs, int defStyle) {
        // This and the two-argument constructor below take a Context and an AttributeSet, the form
        // Android's layout inflater uses when the view is declared in an XML layout.
        super(context, attrs, defStyle);
    }

    /* (non-Javadoc)
     * @see com.google.ads.AdView#AdView(android.content.Context, android.util.AttributeSet)
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
