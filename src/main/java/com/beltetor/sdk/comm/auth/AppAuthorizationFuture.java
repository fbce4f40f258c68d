/*
 * Wraps an AppAuthorizationCallable in a FutureTask so the token request can be run and awaited,
 * while exposing the same provider instance that the callable uses.
 */
package com.beltetor.sdk.comm.auth;

import com.beltetor.sdk.comm.CommContext;

import java.util.concurrent.FutureTask;

final class AppAuthorizationFuture extends FutureTask<String> {
	private final AppAuthorizationCallable _callable;

	protected AppAuthorizationFuture(CommContext commContext) {
		this(new AppAuthorizationCallable(commContext));
	}

	private AppAuthorizationFuture(AppAuthorizationCallable callable) {
		super(callable);

		if (callable == null) {
			throw new IllegalArgumentException("'callable' cannot be NULL");
		}

		this._callable = callable;
	}

	public AppAuthorizationProviderInterface getAppAuthorizer() {
		return this._callable.getAppAuthorizer();
	}
}
