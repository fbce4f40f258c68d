// Stand-in for the old AdMob SDK (not served): no ad is ever ready.
package com.google.ads;

/**
 * An ad the listener hears about: a banner view or an interstitial.
 */
public interface Ad {
}
