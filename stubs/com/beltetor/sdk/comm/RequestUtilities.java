// Stand-in for the rewards SDK (not in the tree): reads service errors out of results.
package com.beltetor.sdk.comm;

import com.beltetor.sdk.exceptions.ServiceException;

public class RequestUtilities {

	/**
	 * A result carries a service error only in a response body, and no result here has one.
	 */
	public static ServiceException getServicesException(Result result) {
		return null;
	}
}
