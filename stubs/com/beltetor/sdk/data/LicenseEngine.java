// Stand-in for the licence part of the rewards SDK (not in the tree): the licence check always refuses.
package com.beltetor.sdk.data;

import com.beltetor.sdk.comm.CommContext;

import java.util.Collections;
import java.util.List;

public class LicenseEngine {

	public LicenseEngine(CommContext commContext) {
	}

	/**
	 * Returns the ids of the products the user holds a licence for: none, as no licence server
	 * is reachable.
	 */
	public List<String> retrieveServerProductLicenses(boolean forceRefresh) {
		return Collections.emptyList();
	}
}
