/*
 * Makes sure a user device ID is available once the app and user access steps finish, preferring a
 * cached ID over a server call. ensureUserDevice waits up to 34 seconds each for the application
 * authorization future and then the user access future. It reads the cached ID through
 * getProviderData and calls the user service's ensure endpoint only when none is cached, storing
 * the result on the CommContext. Unless a failed response reports blacklisted or unsupported, it
 * then writes the device ID, plus the auth token when a fresh auth call was made, into
 * AuthCachingManager.
 */
package com.beltetor.sdk.comm.auth;

import android.util.Log;

import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.Operation;
import com.beltetor.sdk.comm.RequestUtilities;
import com.beltetor.sdk.comm.Result;
import com.beltetor.sdk.comm.UserServiceProxy;
import com.beltetor.sdk.data.MetadataValue;
import com.beltetor.sdk.data.MetadataValue.MetadataReliability;
import com.beltetor.sdk.exceptions.CommunicationException;
import com.beltetor.sdk.exceptions.ServiceException;
import com.beltetor.sdk.utilities.Constants;
import com.beltetor.sdk.utilities.StringUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class UserDeviceProvider implements UserDeviceProviderInterface {
    /**
     * Key of the single entry in the map returned by getProviderData.
     */
    public static final String UserDeviceIdKey = "userDeviceId";

    /**
     * Both futures are waited on in ensureUserDevice, and the user access one also supplies the
     * CommContext through its provider; UserDeviceCallable, which creates this class, rejects null
     * futures.
     */
    private final UserAuthFuture _userAccessFuture;
    private final AppAuthorizationFuture _appAuthFuture;

    /**
     * Null until ensureUserDevice runs; then false unless a failed ensure response reports
     * blacklisted or unsupported.
     */
    private Boolean _isBlacklistedOrUnsupported = null;

    protected UserDeviceProvider(AppAuthorizationFuture appAuthFuture, UserAuthFuture userAccessFuture) {
        this._userAccessFuture = userAccessFuture;
        this._appAuthFuture = appAuthFuture;
    }

    @Override
    public CommContext getCommContext() {
        final CommContext retVal = this._userAccessFuture.getUserAuthProvider().getCommContext();

        return retVal;
    }

    @Override
    public Boolean isBlacklistedOrUnsupported() {
        return this._isBlacklistedOrUnsupported;
    }

    @Override
    public boolean isUINeeded() {
        boolean retVal = false;

        return retVal;
    }

    /**
     * getProviderData always puts the key, so the lookup is never null; the result is true exactly
     * when a non-empty device ID is cached.
     */
    @Override
    public boolean isProviderDataValid() {
        // NOTE: We only really need to know if the ID is available or not...

        return MetadataReliability.AVAILABLE.equals(this.getProviderData().get(UserDeviceIdKey).getReliability());
    }

    @Override
    public Map<String, MetadataValue> getProviderData() {
        // Initializing the cache with the application context before reading also serves the later
        // getInstance calls in ensureUserDevice. A null or empty cached ID becomes a NOT_AVAILABLE
        // entry with a null value.
        Map<String, MetadataValue> userDeviceData = new HashMap<String, MetadataValue>(1);

        // Cached UserDevice.id check
        com.beltetor.sdk.comm.auth.AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
        final String cachedUserDeviceId = com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().getUserDeviceId();

        if (StringUtility.isNullOrEmpty(cachedUserDeviceId)) {
            // Add the user device ID with "not available" reliability

            userDeviceData.put(UserDeviceIdKey, new MetadataValue(null, MetadataReliability.NOT_AVAILABLE));
        } else {
            // Add the user device ID with "available" reliability

            userDeviceData.put(UserDeviceIdKey, new MetadataValue(cachedUserDeviceId, MetadataReliability.AVAILABLE));
        }

        return userDeviceData;
    }

    @Override
    public String getProviderFilter() {
        final String retVal = null;

        return retVal;
    }

    @Override
    public String ensureUserDevice() {
        String retVal = null;

        Log.d(Constants.TAG, "AuthFlow: ensureUserDevice() START");

        // 1) Wait for auth operations to complete

        try {
            String providerData = null;
            Operation userDeviceFuture = null;
            Result tmpResults = null;

            // Reset on each run so only this run's server response can set it.
            this._isBlacklistedOrUnsupported = false;

            // 1.a) Wait for the GetJar auth token
            try {
                // A null or empty token ends the method with null. A TimeoutException from this or
                // the next wait is not caught here and goes to the outer catch, which also returns
                // null, as do the wrapped interrupts and execution failures below.
                if (StringUtility.isNullOrEmpty(this._appAuthFuture.get(34L,
                        TimeUnit.SECONDS))) {
                    Log.e(Constants.TAG, "AuthFlow: AuthorizeApplicationFuture failed");

                    return null;
                }

                // 1.b) Wait for the user access IDs
                if (StringUtility.isNullOrEmpty(this._userAccessFuture.get(34L,
                        TimeUnit.SECONDS))) {
                    Log.e(Constants.TAG, "AuthFlow: UserAccessFuture failed");

                    return null;
                }
            } catch (InterruptedException e) {
                throw new CommunicationException(e);
            } catch (ExecutionException e) {
                throw new CommunicationException(e);
            }

            // 2) Build the provider data
            providerData = this.getProviderData().get(UserDeviceIdKey).getValue();

            // 3) Ensure a user device
            if (StringUtility.isNullOrEmpty(providerData)) {
                Log.d(Constants.TAG, "AuthFlow: No cached UserDevice.id value found, calling ensureUserDevice()");

                // get() blocks until the ensure call finishes; a null result is thrown as an error
                // and ends in the outer catch with a null return.
                userDeviceFuture = UserServiceProxy.getInstance().ensureUserDevice(this.getCommContext());

                tmpResults = userDeviceFuture.get();

                if (tmpResults == null) {
                    throw new IllegalStateException("AuthFlow: ensureUserDevice() failed to get results");
                }

                if (tmpResults.isSuccessfulResponse()) {
                    try {
                        // 4.a) Look for a "return.id" element
                        String tmpNewUserDeviceId = this.getIdObjectStringFromReturn(tmpResults, "id");

                        // The ID comes from return.id; an empty or missing value is raised here,
                        // recorded on the CommContext and logged, leaving the CommContext device
                        // ID unchanged.
                        if (StringUtility.isNullOrEmpty(tmpNewUserDeviceId)) {
                            throw new IllegalStateException(
                                    "Call to 'user.users.devices.ensure' resulted in a null or empty user device ID");
                        }

                        // 4.b) Store the "tmpNewUserDeviceId" value on the
                        // CommContext instance

                        this.getCommContext().setUserDeviceId(tmpNewUserDeviceId);
                    } catch (Exception ex) {
                        this.getCommContext().addException(ex);

                        Log.e(Constants.TAG, "User device work failed", ex);
                    }
                } else {
                    // 5) Something went wrong with call to
                    // "user.users.devices.ensure"

                    try {
                        // 5.a) Log any exception we might have gotten back...

                        ServiceException tmpException = RequestUtilities.getServicesException(tmpResults);

                        if (null != tmpException) {
                            this.getCommContext().addException(tmpException);
                        }

                        // 5.b) Check for blacklisted...
                        this._isBlacklistedOrUnsupported = tmpResults.checkForBlacklistedOrUnsupported(this
                                .getCommContext());

                        if (this._isBlacklistedOrUnsupported) {
                            Log.d(Constants.TAG, "AuthFlow: We are blacklisted or unsupported");
                        }
                    } catch (Exception ex) {
                        this.getCommContext().addException(ex);

                        Log.e(Constants.TAG, "User device work failed", ex);
                    }
                }
            } else {
                // Store the "UserDevice.id" value on the CommContext instance

                Log.d(Constants.TAG, String.format("AuthFlow: Using cached UserDevice.id value [%1$s]", providerData));

                // A cached ID is reused without any server call.
                this.getCommContext().setUserDeviceId(providerData);
            }

            // 6) Return the id for the user device
            if (this._isBlacklistedOrUnsupported) {
                // Blacklisting skips writing the device ID and token to the cache.
                return null;
            }

            // Writes whatever device ID the CommContext now holds, including after an ensure call
            // that failed without a blacklist flag; getInstance needs no initialize here because
            // getProviderData already did it.
            AuthCachingManager.getInstance().setUserDeviceId(this.getCommContext().getUserDeviceId());

            // The auth token and the authorizer's TTL are cached only when a fresh auth call was
            // made; otherwise this method does not touch the cached token.
            if (this._appAuthFuture.getAppAuthorizer().authCallWasMade()) {
                Log.d(Constants.TAG, "AuthFlow: Setting cached auth token values");

                AuthCachingManager.getInstance().setAuthToken(this.getCommContext().getAuthToken(),
                        this._appAuthFuture.getAppAuthorizer().getTTL());
            }

            retVal = this.getCommContext().getUserDeviceId();
        } catch (Exception ex) {
            // Every failure above, including the wrapped CommunicationExceptions, ends here, so
            // this method returns null rather than throwing.
            Log.e(Constants.TAG, "AuthFlow: ensureUserDevice() failed", ex);
        } finally {
            Log.d(Constants.TAG, "AuthFlow: ensureUserDevice() DONE");
        }

        return retVal;
    }

    /**
     * Returns return.<objectName> as a string, or null when the result, its JSON or return is
     * missing, when the value is JSON null, empty or the text null, or on a JSONException.
     * Example: {'return':{'id':'abc'}} gives abc, while {'return':{'id':'null'}} gives null.
     */
    private String getIdObjectStringFromReturn(Result result, String objectName) {
        String retVal = null;

        if (null != result) {
            try {
                if (null != result.getResponseJson() && !result.getResponseJson().isNull("return")) {
                    if (!result.getResponseJson().getJSONObject("return").isNull(objectName)) {
                        if (!StringUtility.isNullOrEmpty(result.getResponseJson().getJSONObject("return").getString(
                                objectName))
                                && !result.getResponseJson().getJSONObject("return").getString(objectName).equals("null")) {
                            retVal = result.getResponseJson().getJSONObject("return").getString(objectName);
                        }
                    }
                }
            } catch (JSONException ex) {
                // NOOP
            }
        }

        return retVal;
    }
}
