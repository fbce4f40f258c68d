// Stand-in for the rewards SDK (not in the tree): told when a sign-in attempt ends.
package com.beltetor.sdk.listener;

import com.beltetor.sdk.User;

public interface EnsureUserAuthListener {
	/**
	 * The user is null when sign-in failed.
	 */
	void userAuthCompleted(User user);
}
