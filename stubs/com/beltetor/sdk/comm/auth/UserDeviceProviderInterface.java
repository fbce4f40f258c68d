// Stand-in for the rewards SDK (not in the tree): what the user device provider offers.
package com.beltetor.sdk.comm.auth;

import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.data.MetadataValue;

import java.util.Map;

public interface UserDeviceProviderInterface {
	CommContext getCommContext();

	boolean isUINeeded();

	boolean isProviderDataValid();

	Map<String, MetadataValue> getProviderData();

	String getProviderFilter();

	Boolean isBlacklistedOrUnsupported();

	String ensureUserDevice();
}
