// Stand-in for the old AdMob SDK (not served): a request holds nothing; nothing is sent.
package com.google.ads;

import android.location.Location;

public class AdRequest {

    /**
     * Why no ad was received.
     */
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }

    public AdRequest addTestDevice(String deviceId) {
        return this;
    }

    /**
     * The location may be null.
     */
    public AdRequest setLocation(Location location) {
        return this;
    }
}
