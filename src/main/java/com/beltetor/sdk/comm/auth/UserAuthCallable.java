/*
 * Establishes user access once application authorization is set up, returning a user access ID
 * string or null. It reads the cached access ID and cached provider entry through
 * AuthCachingManager, picks a provider lazily, then either validates the cached ID or asks the
 * provider to establish access afresh. Whether a UI parent was given decides, on every path,
 * whether the UI or non-UI provider methods are called.
 */
package com.beltetor.sdk.comm.auth;

import android.util.Log;

import com.beltetor.sdk.utilities.Constants;
import com.beltetor.sdk.utilities.StringUtility;

import java.util.concurrent.Callable;

public class UserAuthCallable implements Callable<String> {
	private final AppAuthorizationFuture _appAuthFuture;
	private UserAuthProviderInterface _userAuthProvider = null;
	private final AuthUIParentInterface _uiParent;

	protected UserAuthCallable(AppAuthorizationFuture appAuthFuture, AuthUIParentInterface uiParent) {
		if (appAuthFuture == null) {
			throw new IllegalArgumentException("'appAuthFuture' cannot be NULL");
		}

		this._appAuthFuture = appAuthFuture;
		this._uiParent = uiParent;
	}

	/**
	 * Synchronized and lazy: the first call reads the cached provider type and builds the
	 * provider, and later calls return that same instance.
	 */
	protected synchronized UserAuthProviderInterface getUserAuthProvider() {
		if (this._userAuthProvider == null) {
			Class<? extends UserAuthProviderInterface> userAuthProviderType = null;

			AuthCachingManager.initialize(_appAuthFuture.getAppAuthorizer().getCommContext().getApplicationContext());
			UserAuthProviderAndDataCacheEntry cachedValue = AuthCachingManager.getInstance().getUserAuthProviderAndData();
			if (cachedValue != null) {
				userAuthProviderType = cachedValue.getUserAuthProviderType();
			}

			this._userAuthProvider = selectProvider(userAuthProviderType);
		}

		return this._userAuthProvider;
	}

	@Override
	public String call() {
		Log.d(Constants.TAG, "AuthFlow: UserAuthCallable: call() START");
		try {
			// Instantiate caching manager
			AuthCachingManager.initialize(_appAuthFuture.getAppAuthorizer().getCommContext().getApplicationContext());
			String userAccessId = AuthCachingManager.getInstance().getUserAccessId();
			UserAuthProviderAndDataCacheEntry cachedProviderInfo = AuthCachingManager.getInstance().getUserAuthProviderAndData();
			// Reuse needs both a non-empty unexpired access ID and a decodable provider entry; an
			// expired ID reads as null and forces a fresh ensure call.
			boolean canReuseCachedProviderInfo = !StringUtility.isNullOrEmpty(userAccessId) && cachedProviderInfo != null;

			this._userAuthProvider = getUserAuthProvider();

			// if the user auth provider is not of the type listed in the
			// cached data, we can't reuse the cached data
			if (cachedProviderInfo != null && cachedProviderInfo.getUserAuthProviderType() != null && !cachedProviderInfo.getUserAuthProviderType().isInstance(this._userAuthProvider)) {
				canReuseCachedProviderInfo = false;
			}

			if (!canReuseCachedProviderInfo) {
				if (this._uiParent == null) {
					// With no reusable data there is nothing to validate, so access is established
					// from scratch.
					return this._userAuthProvider.ensureUserAccess();
				} else {
					return this._userAuthProvider.ensureUserAccessWithUI();
				}
			} else {
				if (this._uiParent == null) {
					// A cached ID that passes validation is returned as is, without calling the
					// provider's ensure methods.
					if (this._userAuthProvider.validateUserAccess(userAccessId)) {
						return userAccessId;
					}
				} else {
					if (this._userAuthProvider.validateUserAccessWithUI(userAccessId)) {
						return userAccessId;
					}
				}

				// Failed validation falls back to establishing access anew.
				if (this._uiParent == null) {
					return this._userAuthProvider.ensureUserAccess();
				} else {
					return this._userAuthProvider.ensureUserAccessWithUI();
				}
			}
		} catch (Exception e) {
			Log.e(Constants.TAG, "AuthFlow: UserAuthCallable: call() failed", e);
			// Failures anywhere, including cache setup, yield null instead of an exception from
			// the future.
			return null;
		} finally {
			Log.d(Constants.TAG, "AuthFlow: UserAuthCallable: call() DONE");
		}
	}

	/**
	 * Builds the provider from the app-authorization future, adding the UI parent when one was
	 * supplied.
	 */
	private UserAuthProviderInterface selectProvider(Class<? extends UserAuthProviderInterface> userAuthProviderType) {
		// The Android account provider is always used; the UI variant only
		// when a UI parent is available.

		if (this._uiParent != null) {
			return new UserAuthAndroidAccountProvider(this._appAuthFuture, this._uiParent);
		} else {
			return new UserAuthAndroidAccountProvider(this._appAuthFuture);
		}
	}
}
