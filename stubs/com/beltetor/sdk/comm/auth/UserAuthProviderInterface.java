// Stand-in for the rewards SDK (not in the tree): what a user sign-in provider offers.
package com.beltetor.sdk.comm.auth;

import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.data.MetadataValue;

import java.util.Map;

public interface UserAuthProviderInterface {
	CommContext getCommContext();

	boolean isUINeeded();

	boolean isProviderDataValid();

	Map<String, MetadataValue> getProviderData();

	String getProviderFilter();

	Boolean isBlacklistedOrUnsupported();

	boolean validateUserAccess(String userAccessId);

	boolean validateUserAccessWithUI(String userAccessId);

	String ensureUserAccess();

	String ensureUserAccessWithUI();
}
