// Stand-in for the old AdMob SDK (not served): a request only holds what the caller sets; nothing is sent.
package com.google.ads;

import android.location.Location;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

    /**
     * Why no ad was received.
     */
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }

    private final Set<String> testDevices = new HashSet<String>();
    private Location location;

    public AdRequest addTestDevice(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    /**
     * The location may be null.
     */
    public AdRequest setLocation(Location location) {
        this.location = location;
        return this;
    }
}
