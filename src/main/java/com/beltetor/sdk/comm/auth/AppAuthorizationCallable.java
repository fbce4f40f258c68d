/*
 * Runs application authorization as a Callable for use on another thread, handing the work to a
 * lazily created AppAuthorizationProvider and returning its token string.
 */
package com.beltetor.sdk.comm.auth;

import android.util.Log;

import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.utilities.Constants;

import java.util.concurrent.Callable;

public class AppAuthorizationCallable implements Callable<String> {
	private CommContext _commContext = null;
	private AppAuthorizationProviderInterface _appAuthorizer = null;

	protected AppAuthorizationCallable(CommContext commContext) {
		if (commContext == null) {
			throw new IllegalArgumentException("'commContext' cannot be NULL");
		}

		_commContext = commContext;
	}

	/**
	 * Synchronized so concurrent callers share one provider, built on first use from the stored
	 * context.
	 */
	protected synchronized AppAuthorizationProviderInterface getAppAuthorizer() {
		if (_appAuthorizer == null) {
			_appAuthorizer = new AppAuthorizationProvider(this._commContext);
		}

		return _appAuthorizer;
	}

	@Override
	public String call() {
		Log.d(Constants.TAG, "AuthFlow: AppAuthorizationCallable: call() START");
		try {
			return getAppAuthorizer().authorizeApplication();
		} catch (Exception e) {
			Log.e(Constants.TAG, "AuthFlow: AppAuthorizationCallable: call() failed", e);
			// Any exception is logged and reported as a null token instead of propagating to the
			// Future.
			return null;
		} finally {
			Log.d(Constants.TAG, "AuthFlow: AppAuthorizationCallable: call() DONE");
		}
	}
}
