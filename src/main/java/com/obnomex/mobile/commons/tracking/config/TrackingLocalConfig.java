/*
 * Holds local tracking settings: two referrer flags and three string lists (custom SDK names,
 * tracking API URLs and referrer tracking API URLs). The constructor starts every list as an empty
 * ArrayList, so the getters return non-null until a setter passes null. Getters hand back the live
 * list, so callers that add to it change this config. The referrer API list has no setter and is
 * filled through its getter.
 */
package com.obnomex.mobile.commons.tracking.config;

import java.util.ArrayList;
import java.util.List;

public class TrackingLocalConfig {

	protected boolean enableReferrerTracking = false;

	/**
	 * Stays at the field default false because the constructor does not set it.
	 */
	protected boolean referrerTrackingVersion = false;
	
	protected List<String> customSDKs;
		
	/**
	 * Contains the urls to send tracking data.
	 */
	protected List<String> trackingApis;
	
	protected List<String> referrerTrackingApis;

	
	public TrackingLocalConfig() {
		this.enableReferrerTracking = false;
		this.customSDKs = new ArrayList<String>();
		this.trackingApis = new ArrayList<String>();
		this.referrerTrackingApis = new ArrayList<String>();
	}
	
	
	/**
	 * 
	 * @return true if the referrer tracking must be enabled or false if the referrer tracking must be disabled.
	 */
	public boolean isEnableReferrerTracking() {
		return enableReferrerTracking;
	}

	public void setEnableReferrerTracking(boolean enableReferrerTracking) {
		this.enableReferrerTracking = enableReferrerTracking;
	}

	public List<String> getTrackingApis() {
		return trackingApis;
	}

	public void setTrackingApis(ArrayList<String> trackingApis) {
		this.trackingApis = trackingApis;
	}

	public List<String> getReferrerTrackingApis() {
		return referrerTrackingApis;
	}

	public boolean isReferrerTrackingVersion() {
		return referrerTrackingVersion;
	}


	public void setReferrerTrackingVersion(boolean referrerTrackingVersion) {
		this.referrerTrackingVersion = referrerTrackingVersion;
	}


	public List<String> getCustomSDKs() {
		return customSDKs;
	}


	public void setCustomSDKs(List<String> customSDKs) {
		this.customSDKs = customSDKs;
	}

	
}
