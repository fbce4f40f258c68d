// Stand-in for the sign-in part of the rewards SDK (not in the tree): no sign-in is started.
package com.beltetor.sdk.comm.auth;

import com.beltetor.sdk.comm.CommContext;

public class AuthManager {
	private static final AuthManager _Instance = new AuthManager();

	public static AuthManager getInstance() {
		return _Instance;
	}

	/**
	 * No sign-in service is reachable, so no sign-in is started and no account dialog is shown.
	 */
	public void ensureAuthWithUI(CommContext commContext, AuthUIParentInterface uiParent) {
	}
}
