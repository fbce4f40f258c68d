// Stand-in for the rewards SDK (not in the tree): the outcome of a service call; no service answers.
package com.beltetor.sdk.comm;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {

	/**
	 * No service is reachable, so there is never a successful response or a response body.
	 */
	public boolean isSuccessfulResponse() {
		return false;
	}

	public JSONObject getResponseJson() {
		return null;
	}

	/**
	 * Only a service answer can say the app is blacklisted or unsupported; there is none.
	 */
	public boolean checkForBlacklistedOrUnsupported(CommContext commContext) throws JSONException {
		return false;
	}

	/**
	 * Only a service answer can ask for a new sign-in; there is none.
	 */
	public boolean checkForUnauthorizedAndOKToReAuth(CommContext commContext) throws JSONException {
		return false;
	}
}
