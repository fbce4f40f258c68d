// Stand-in for the rewards SDK (not in the tree): keeps the SDK contexts by id.
package com.beltetor.sdk.comm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CommManager {
	private static final Map<String, CommContext> _Contexts = new HashMap<String, CommContext>();

	/**
	 * Nothing to set up: there is no connection to a service.
	 */
	public static void initialize(Context context) {
	}

	public static synchronized void addContext(CommContext commContext) {
		_Contexts.put(commContext.getCommContextId(), commContext);
	}

	/**
	 * Returns null for an unknown id.
	 */
	public static synchronized CommContext retrieveContext(String commContextId) {
		return _Contexts.get(commContextId);
	}
}
