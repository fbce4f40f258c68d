// Stand-in for the rewards SDK (not in the tree): SDK values sent with sign-in requests; there are none.
package com.beltetor.sdk.comm.auth;

import com.beltetor.sdk.data.MetadataValue;

import java.util.Map;

final class AuthMetadataUtility {

	/**
	 * The stand-in has no SDK values of its own, so the map is left as it is.
	 */
	static void addSDKMetadataValues(Map<String, MetadataValue> metadata) {
	}
}
