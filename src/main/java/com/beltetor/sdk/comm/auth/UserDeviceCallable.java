/*
 * Callable that runs the user device step of the auth flow on whichever thread executes it,
 * returning the user device ID or null. It lazily builds a UserDeviceProvider from the two futures
 * and calls ensureUserDevice, logging any exception so the result is null instead.
 */
package com.beltetor.sdk.comm.auth;

import android.util.Log;

import com.beltetor.sdk.utilities.Constants;

import java.util.concurrent.Callable;

public class UserDeviceCallable implements Callable<String> {
    private final UserAuthFuture _userAccessFuture;
    private final AppAuthorizationFuture _appAuthFuture;
    private UserDeviceProviderInterface _userDeviceProvider = null;

    protected UserDeviceCallable(AppAuthorizationFuture appAuthFuture, UserAuthFuture userAccessFuture) {
        if (userAccessFuture == null) {
            throw new IllegalArgumentException("'userAccessFuture' can not be NULL");
        }

        if (appAuthFuture == null) {
            throw new IllegalArgumentException("'appAuthFuture' can not be NULL");
        }

        this._userAccessFuture = userAccessFuture;
        this._appAuthFuture = appAuthFuture;
    }

    /**
     * Created on first use, so the future can hand out the same provider before or after call()
     * has run.
     */
    protected UserDeviceProviderInterface getUserDeviceProvider() {
        if (this._userDeviceProvider == null) {
            this._userDeviceProvider = new UserDeviceProvider(this._appAuthFuture, this._userAccessFuture);
        }

        return this._userDeviceProvider;
    }

    @Override
    public String call() {
        Log.d(Constants.TAG, "AuthFlow: UserDeviceCallable: call() START");

        String retVal = null;

        try {
            retVal = this.getUserDeviceProvider().ensureUserDevice();
        } catch (Exception ex) {
            Log.e(Constants.TAG, "AuthFlow: UserDeviceCallable: call() failed", ex);
        } finally {
            Log.d(Constants.TAG, "AuthFlow: UserDeviceCallable: call() DONE");
        }

        return retVal;
    }
}
