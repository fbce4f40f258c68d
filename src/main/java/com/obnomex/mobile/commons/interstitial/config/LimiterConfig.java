package com.obnomex.mobile.commons.interstitial.config;

import java.util.Properties;

/**
 * configuration of one limiter, read from the "limiters" list of the json config.
 * type names a registered limiter type (e.g. "i12l.l.paid"); clazz, when set, names the
 * Limiter class directly. props are passed to the limiter's init.
 */
public class LimiterConfig {
    protected String id;

    protected String type;

    protected String clazz;

    protected Properties props;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    /**
     * Lazily creates an empty table, like InterstitialConfig.
     */
    public Properties getProps() {
        if (props == null) {
            props = new Properties();
        }
        return props;
    }
}
