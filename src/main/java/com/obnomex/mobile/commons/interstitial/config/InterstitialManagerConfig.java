package com.obnomex.mobile.commons.interstitial.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * configuration to pass to the interstitial manager.
 * Use it to set the configuration remote url.
 */
public class InterstitialManagerConfig {
    /**
     * Accepts http or https URLs whose host ends in ".cdn.example", followed by a slash and any
     * path.
     */
    private static final String CONFIG_FILE_MATCHER =                 
            "\\bhttps?://[^/?#]+\\.cdn\\.example/.*$" ;

    protected String remoteUrl = null;
    protected List<InterstitialConfig> configs;
    protected List<LimiterConfig> limiters;
    protected List<PlacementConfig> placements;

    /**
     * Built only by setLimiters. It is transient, so it is skipped by serialization; after that,
     * or after editing the list directly, call setLimiters again.
     */
    protected transient Map<String, LimiterConfig> limitersById;

    public List<InterstitialConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<InterstitialConfig> configs) {
        this.configs = configs;
    }

    /**
     * Accessor for the limiter list.
     *
     * If you ever generate the array yourself you should
     * also make sure you call {@link #setLimiters(List)} afterwards
     * so it can update the map that is used for retrieval.
     */
    public List<LimiterConfig> getLimiters() {
        return limiters;
    }

    /**
     * set to the limiter configurations.
     * @param limiters configurations
     */
    public void setLimiters(List<LimiterConfig> limiters) {
        this.limiters = limiters;

        // A new map on every call. A null list leaves it empty; on a duplicate id the last config
        // wins.
        this.limitersById = new HashMap<String, LimiterConfig>();
        if (this.limiters != null) {
            for (LimiterConfig cfg : this.limiters) {
                limitersById.put(cfg.getId(), cfg);
            }
        }
    }

    /**
     * get limiter configuration for the specified name
     *
     * @param name of the limiter
     * @return null when non existent
     */
    public LimiterConfig getLimiterConfig(String name) {
        // Throws NullPointerException if setLimiters was never called, since the map is created
        // only there.
        return limitersById.get(name);
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * sets the remote url for the configuration. It must be 
     * a url of the configuration CDN domain
     *
     * @param remoteUrl
     */
    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }  

    /**
     * checks if the remote url is set and that the domain is 
     * within the configuration CDN domain
     * @return true if remote url is well formed and valid
     */
    public boolean remoteUrlIsValid(){
        return remoteUrl != null && remoteUrl.toLowerCase().matches(CONFIG_FILE_MATCHER);
    } 

    public List<PlacementConfig> getPlacements() {
        return placements;
    }

    public void setPlacements(List<PlacementConfig> placements) {
        this.placements = placements;
    }  
}
