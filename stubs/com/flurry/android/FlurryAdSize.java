// Stand-in for the Flurry SDK (not served): the ad sizes the callers ask for.
package com.flurry.android;

public enum FlurryAdSize {
    FULLSCREEN
}
