package com.obnomex.mobile.commons.interstitial.config;

/**
 * configuration of one placement, read from the "placements" list of the json config.
 * limiters is a comma or whitespace separated list of limiter ids; i12l is a comma or
 * whitespace separated list of prefixes of the ids of the interstitials it may show.
 */
public class PlacementConfig {
    protected String id;

    protected String limiters;

    protected String i12l;

    public String getId() {
        return id;
    }

    public String getLimiters() {
        return limiters;
    }

    public String getI12l() {
        return i12l;
    }
}
