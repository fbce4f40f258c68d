/*
 * FutureTask that runs a UserDeviceCallable and keeps a reference to it, so the provider the
 * callable uses can be read from the future; get() blocks until the task has been run, for example
 * by an executor.
 */
package com.beltetor.sdk.comm.auth;

import java.util.concurrent.FutureTask;

public class UserDeviceFuture extends FutureTask<String> {
    private UserDeviceCallable _callable = null;

    private UserDeviceFuture(UserDeviceCallable callable) {
        super(callable);

        if (callable == null) {
            throw new IllegalArgumentException("'callable' cannot be NULL");
        }

        this._callable = callable;
    }

    protected UserDeviceFuture(AppAuthorizationFuture appAuthFuture, UserAuthFuture userAccessFuture) {
        this(new UserDeviceCallable(appAuthFuture, userAccessFuture));
    }

    public UserDeviceProviderInterface getUserDeviceProvider() {
        return this._callable.getUserDeviceProvider();
    }
}
