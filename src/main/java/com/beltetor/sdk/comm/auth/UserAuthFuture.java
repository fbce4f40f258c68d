/*
 * Wraps a UserAuthCallable in a FutureTask and exposes that callable's provider, so holders of the
 * future reach the same instance the user-access task runs against.
 */
package com.beltetor.sdk.comm.auth;

import java.util.concurrent.FutureTask;

public class UserAuthFuture extends FutureTask<String> {
	private final UserAuthCallable _callable;

	protected UserAuthFuture(AppAuthorizationFuture appAuthFuture, AuthUIParentInterface uiParent) {
		this(new UserAuthCallable(appAuthFuture, uiParent));
	}

	private UserAuthFuture(UserAuthCallable callable) {
		super(callable);

		if (callable == null) {
			throw new IllegalArgumentException("'callable' cannot be NULL");
		}

		this._callable = callable;
	}

	public UserAuthProviderInterface getUserAuthProvider() {
		return this._callable.getUserAuthProvider();
	}
}
