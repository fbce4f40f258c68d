// Stand-in for the sign-in part of the rewards SDK (not in the tree): sign-in always fails.
package com.beltetor.sdk;

import com.beltetor.sdk.listener.EnsureUserAuthListener;

public class UserAuth {
	public UserAuth(GetJarContext context) {
	}

	/**
	 * No sign-in service is reachable, so the listener is told at once, on the calling thread,
	 * that no user was signed in.
	 */
	public void ensureUserAsync(String message, EnsureUserAuthListener listener) {
		if (listener != null) {
			listener.userAuthCompleted(null);
		}
	}
}
