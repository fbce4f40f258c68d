/*
 * Produces a user access ID without any UI, using a cached ID when it can and server calls when it
 * must. The validate and ensure methods all funnel into validateOrEnsureInternal. That method
 * waits up to 34 seconds for the application authorization future, then reuses the cached ID,
 * validates it with the authorization service, or falls back to findOrCreateUserAccess, which
 * tries a find call and then an ensure call. The chosen ID is written to the CommContext and the
 * AuthCachingManager cache, and the flow returns the CommContext's ID. A
 * blacklisted-or-unsupported flag, shared by these methods and readable through
 * isBlacklistedOrUnsupported, makes the flow return null.
 */
package com.beltetor.sdk.comm.auth;

import android.util.Log;

import com.beltetor.sdk.comm.AuthorizationServiceProxy;
import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.Operation;
import com.beltetor.sdk.comm.RequestUtilities;
import com.beltetor.sdk.comm.Result;
import com.beltetor.sdk.data.MetadataValue;
import com.beltetor.sdk.exceptions.CommunicationException;
import com.beltetor.sdk.exceptions.ServiceException;
import com.beltetor.sdk.utilities.Constants;
import com.beltetor.sdk.utilities.StringUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthWeakProvider implements UserAuthProviderInterface {
    /**
     * Supplies the CommContext through its app authorizer, and its token must be ready before any
     * user access call is made; the constructor requires it to be non-null.
     */
    private final AppAuthorizationFuture _appAuthFuture;

    /**
     * Null until validateOrEnsureInternal first runs; that method resets it to false on each run,
     * and afterwards it holds the latest check of a failed server response.
     */
    private Boolean _isBlacklistedOrUnsupported = null;

    protected UserAuthWeakProvider(AppAuthorizationFuture appAuthFuture) {
        if (appAuthFuture == null) {
            throw new IllegalArgumentException("'appAuthFuture' cannot be NULL");
        }

        this._appAuthFuture = appAuthFuture;
    }

    @Override
    public boolean isProviderDataValid() {
        boolean retVal = false;

        // Validity needs both some device or SDK metadata and a cached user access ID; the cache
        // is initialized with the application context before getInstance is read. Only a null
        // cached ID counts as missing here, while validateOrEnsureInternal also treats an empty
        // one as missing.
        if (null != this.getProviderData() && this.getProviderData().size() > 0) {
            // Cached UAID check
            com.beltetor.sdk.comm.auth.AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
            retVal = null != com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().getUserAccessId();
        }

        return retVal;
    }

    @Override
    public Map<String, MetadataValue> getProviderData() {
        // Device metadata with its reliability goes in first, then the SDK metadata values are
        // added to the same map; a new map is built on every call.
        Map<String, MetadataValue> metadata = new HashMap<String, MetadataValue>();

        // Add device metadata
        metadata.putAll(this.getCommContext().getDeviceMetadata().getMetadataWithReliability());

        // Add SDK metadata
        AuthMetadataUtility.addSDKMetadataValues(metadata);

        return metadata;
    }

    @Override
    public CommContext getCommContext() {
        // Resolved through the app authorizer on every call, so it needs the future to have an
        // authorizer; validateOrEnsureInternal checks for that before its first use of this
        // method.
        final CommContext retVal = this._appAuthFuture.getAppAuthorizer().getCommContext();

        return retVal;
    }

    @Override
    public String getProviderFilter() {
        final String retVal = "device_user";

        return retVal;
    }

    @Override
    public boolean isUINeeded() {
        // No step of this provider shows UI, so the WithUI variants simply delegate to the non-UI
        // methods.
        boolean retVal = false;

        return retVal;
    }

    @Override
    public Boolean isBlacklistedOrUnsupported() {
        // Null before the first validate or ensure call, then the flag from the latest run.
        return this._isBlacklistedOrUnsupported;
    }

    @Override
    public boolean validateUserAccess(String userAccessId) {
        // True means the internal flow kept the given user access ID as valid.
        // validateOrEnsureInternal catches its own failures and returns null instead.
        boolean retVal = false;

        try {
            // The flow validates the cached ID, not the argument, and finds or creates a new ID
            // when none is cached, so the argument only matters in this equality test. Example:
            // cached ID abc accepted by the server gives abc, so validateUserAccess(abc) is true
            // and validateUserAccess(xyz) is false.
            String validId = this.validateOrEnsureInternal();
            retVal = validId != null && validId.equals(userAccessId);
        } catch (Exception ex) {
            throw new CommunicationException(ex);
        }

        return retVal;
    }

    @Override
    public boolean validateUserAccessWithUI(String userAccessId) {
        // NOTE: NOOP - No UI is needed

        return this.validateUserAccess(userAccessId);
    }

    @Override
    public String ensureUserAccess() {
        String retVal = null;

        try {
            // Gives null when blacklisted or unsupported, when validation fails without permission
            // to re-authorize, or when a step throws, since the internal flow logs exceptions
            // instead of passing them on.
            retVal = this.validateOrEnsureInternal();
        } catch (Exception ex) {
            throw new CommunicationException(ex);
        }

        return retVal;
    }

    @Override
    public String ensureUserAccessWithUI() {
        // NOTE: NOOP - No UI

        return this.ensureUserAccess();
    }

    /**
     * Returns the CommContext's user access ID, or null. Exceptions are caught and logged,
     * including a TimeoutException from the 34-second wait and the checked exceptions of
     * findOrCreateUserAccess, so callers see null rather than an exception.
     */
    private String validateOrEnsureInternal() {
        String retVal = null;

        Log.d(Constants.TAG, "AuthFlow: validateOrEnsureInternal() START");

        try {
            Operation userAccessFuture;
            Boolean shouldReAuth = false;

            // Reset on each run so a flag left by an earlier run cannot make this run return null.
            this._isBlacklistedOrUnsupported = false;

            // Wait for the GetJar auth token
            if (StringUtility.isNullOrEmpty(this._appAuthFuture.get(34L,
                    TimeUnit.SECONDS))) {
                // A null or empty token counts as failure; a timeout throws TimeoutException
                // instead, and both end in the outer catch, which makes the method return null.
                throw new IllegalStateException("AuthFlow: AuthorizeApplicationFuture failed");
            }

            // Checked before any getCommContext call, because getCommContext dereferences the
            // authorizer.
            if (null == this._appAuthFuture.getAppAuthorizer()) {
                throw new IllegalStateException(
                        "AuthFlow: AuthorizeApplicationFuture found with no AppAuthorizationProviderInterface");
            }

            // Check if we made an Auth call
            if (null == this._appAuthFuture.getAppAuthorizer().authCallWasMade()) {
                // authCallWasMade returns a Boolean that the branch below unboxes, so a null flag
                // is turned into a clear failure here instead of a NullPointerException later.
                throw new IllegalStateException("AuthFlow: AuthorizeApplicationFuture failed to set authCallWasMade flag");
            }

            // 1) Validate that we have a cached UserAccess.id value

            // Check cache
            com.beltetor.sdk.comm.auth.AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
            // Only a null or empty cached ID goes to find-or-create; any other value is validated
            // or reused, depending on whether an auth call was made.
            String userAccessId = com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().getUserAccessId();

            if (StringUtility.isNullOrEmpty(userAccessId)) {
                // 2.a) We have no local user access ID... ensure one

                this.findOrCreateUserAccess();
            } else {
                // 2.b) We do have a local user access ID

                if (this._appAuthFuture.getAppAuthorizer().authCallWasMade()) {
                    // 3) Validate the "userAccessId" value, or find or
                    // ensure another one...

                    Result tmpResults = null;

                    boolean success = false;

                    // The validate call receives the cached ID and this provider, and get() blocks
                    // until the operation completes; the cache was initialized above, so later
                    // getInstance calls in this branch skip initialize.
                    userAccessFuture = AuthorizationServiceProxy.getInstance().userAccessValidate(this.getCommContext(),
                            userAccessId, this);

                    tmpResults = userAccessFuture.get();

                    // A null result is treated as a hard failure and lands in the outer catch.
                    if (tmpResults == null) {
                        throw new IllegalStateException("AuthFlow: userAccessValidate() failed to get results");
                    }

                    // On success the result's claims are cached right away; the ID itself is
                    // stored on the CommContext and in the cache in step 8.b below.
                    if (tmpResults.isSuccessfulResponse()) {
                        success = true;

                        com.beltetor.sdk.comm.auth.AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
                        com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().setClaimsFromResult(tmpResults);
                    } else {
                        try {
                            // 4) Something went wrong with call to
                            // "user_accesses.validate"

                            // 4.a) Log any exception we might have gotten
                            // back...

                            ServiceException tmpException = RequestUtilities.getServicesException(tmpResults);

                            if (null != tmpException) {
                                this.getCommContext().addException(tmpException);
                            }

                            // 4.b) Check for blacklisted...
                            this._isBlacklistedOrUnsupported = tmpResults.checkForBlacklistedOrUnsupported(this
                                    .getCommContext());

                            if (this._isBlacklistedOrUnsupported) {
                                Log.d(Constants.TAG, "AuthFlow: We are blacklisted or unsupported");
                            } else {
                                // 5) Check if we were unauthorized...

                                shouldReAuth = tmpResults.checkForUnauthorizedAndOKToReAuth(this.getCommContext());
                            }
                        } catch (Exception ex) {
                            // Errors while reading the failure are recorded on the CommContext and
                            // logged but do not stop the flow; success stays false, so the method
                            // then returns null in step 6 or 7.
                            this.getCommContext().addException(ex);

                            Log.e(Constants.TAG, "AuthFlow: failed", ex);
                        }
                    }

                    // 6) If we are blacklisted

                    if (this._isBlacklistedOrUnsupported) {
                        // Blacklisted or unsupported so return null

                        return null;
                    } else if (!success) {
                        // Example: validation fails and the result reports unauthorized with
                        // permission to re-authorize; shouldReAuth is true, so the cache and the
                        // CommContext ID are cleared and a new ID is found or created.
                        if (!shouldReAuth) {
                            // 7) If we are not blacklisted but weren't
                            // successfully validated, return null

                            Log.d(Constants.TAG, String.format(
                                    "AuthFlow: userAccessValidate(%1$s) failed to validate, returning", userAccessId));

                            return null;
                        } else {
                            // 8.a) The result couldn't be used... delete the
                            // userAccessId and create one

                            Log.d(Constants.TAG, String.format("AuthFlow: userAccessValidate(%1$s) "
                                    + "returned 'unauthorized-and-ok-to-reauth', "
                                    + "deleting local IDs and attempting findOrCreateUserAccess()", userAccessId));

                            Log.d(Constants.TAG, "AuthFlow: Clearing cached values");

                            // Clearing both the cache and the CommContext ID first means the
                            // rejected ID is no longer what the method reads back if
                            // findOrCreateUserAccess sets no new one.
                            com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().clearCache();
                            this.getCommContext().setUserAccessId(null);

                            this.findOrCreateUserAccess();
                        }
                    } else {
                        // 8.b) We have a result that was ok

                        Log.d(Constants.TAG, String.format(
                                "AuthFlow: userAccessValidate(%1$s) validated, setting the ID on the CommContext",
                                userAccessId));

                        // The validated ID goes on the CommContext, where the return value is read
                        // from, and into the cache together with the validate result.
                        this.getCommContext().setUserAccessId(userAccessId);

                        com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().setUserAccessId(userAccessId, tmpResults);
                    }
                } else {
                    // No auth call was made, use the cached UserAccess.id
                    // value...

                    Log.d(Constants.TAG, String
                            .format("AuthFlow: Using cached UserAccess.id value [%1$s]", userAccessId));

                    // Without a fresh auth call the cached ID is used with no server round trip.
                    this.getCommContext().setUserAccessId(userAccessId);
                }
            }

            // findOrCreateUserAccess may have set the flag, so it is checked again for every
            // branch that did not return early.
            if (this._isBlacklistedOrUnsupported) {
                retVal = null;
            } else {
                retVal = this.getCommContext().getUserAccessId();
            }
        } catch (Exception ex) {
            Log.e(Constants.TAG, "AuthFlow: validateOrEnsureInternal() failed", ex);
        } finally {
            Log.d(Constants.TAG, "AuthFlow: validateOrEnsureInternal() DONE");
        }

        return retVal;
    }

    /**
     * Tries the find call first and falls back to the ensure call unless find produced a non-empty
     * ID or reported blacklisted or unsupported. A usable ID is stored on the CommContext and in
     * the cache with its result, and its claims are cached. Other failures are recorded on the
     * CommContext and logged, leaving the CommContext ID unchanged.
     */
    private void findOrCreateUserAccess() throws InterruptedException, java.util.concurrent.ExecutionException {
        Operation userAccessFuture = null;
        Result tmpResults = null;

        boolean success = false;

        Log.d(Constants.TAG, "AuthFlow: Calling userAccessFind()");

        userAccessFuture = AuthorizationServiceProxy.getInstance().userAccessFind(this.getCommContext(), this);

        tmpResults = userAccessFuture.get();

        if (tmpResults == null) {
            throw new IllegalStateException("AuthFlow: userAccessFind() failed to get results");
        }

        if (tmpResults.isSuccessfulResponse()) {
            try {
                String tmpNewUserAccessId = this.getIdFromReturn(tmpResults);

                // A successful find response without a usable ID leaves success false, which sends
                // the flow on to the ensure call.
                if (!StringUtility.isNullOrEmpty(tmpNewUserAccessId)) {
                    success = true;

                    this.getCommContext().setUserAccessId(tmpNewUserAccessId);

                    // This getInstance call comes before the initialize call below, so it relies
                    // on validateOrEnsureInternal having initialized the cache.
                    com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().setUserAccessId(tmpNewUserAccessId,
                            tmpResults);

                    com.beltetor.sdk.comm.auth.AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
                    com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().setClaimsFromResult(tmpResults);
                }
            } catch (Exception ex) {
                this.getCommContext().addException(ex);

                Log.e(Constants.TAG, "AuthFlow: findOrCreateUserAccess() failed", ex);
            }
        } else {
            try {
                // 1) Something went wrong with the call to
                // userAccessFind()

                // 1.a) Log any exception we might have gotten
                // back...

                ServiceException tmpException = RequestUtilities.getServicesException(tmpResults);

                if (null != tmpException) {
                    this.getCommContext().addException(tmpException);
                }

                // 1.b) Check for blacklisted...
                this._isBlacklistedOrUnsupported = tmpResults.checkForBlacklistedOrUnsupported(this.getCommContext());

                // Returning here skips the ensure call; the caller sees the flag and returns null.
                if (this._isBlacklistedOrUnsupported) {
                    Log.d(Constants.TAG, "AuthFlow: We are blacklisted or unsupported");

                    return;
                }
            } catch (Exception ex) {
                this.getCommContext().addException(ex);

                Log.e(Constants.TAG, "AuthFlow: findOrCreateUserAccess() failed", ex);
            }
        }

        // Reached when find failed for any reason other than blacklisting, including an exception
        // while reading its response.
        if (!success) {
            Log.d(Constants.TAG, "AuthFlow: Calling userAccessCreate()");

            tmpResults = null;

            userAccessFuture = AuthorizationServiceProxy.getInstance().userAccessEnsure(this.getCommContext(), this);

            tmpResults = userAccessFuture.get();

            if (tmpResults == null) {
                throw new IllegalStateException("AuthFlow: userAccessCreate() failed to get results");
            }

            if (tmpResults.isSuccessfulResponse()) {
                try {
                    // 2) Better have a new userAccessId or splode...

                    String tmpNewUserAccessId = this.getIdFromReturn(tmpResults);

                    // Unlike the find path, a successful ensure response without an ID is an
                    // error; it is caught just below, recorded and logged, so the CommContext ID
                    // stays as it was.
                    if (StringUtility.isNullOrEmpty(tmpNewUserAccessId)) {
                        throw new IllegalStateException(
                                "AuthFlow: Call to 'user_accesses.create' resulted in a null or empty user access ID");
                    }

                    this.getCommContext().setUserAccessId(tmpNewUserAccessId);

                    com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().setUserAccessId(tmpNewUserAccessId,
                            tmpResults);

                    com.beltetor.sdk.comm.auth.AuthCachingManager.initialize(this.getCommContext().getApplicationContext());
                    com.beltetor.sdk.comm.auth.AuthCachingManager.getInstance().setClaimsFromResult(tmpResults);
                } catch (Exception ex) {
                    this.getCommContext().addException(ex);

                    Log.e(Constants.TAG, "AuthFlow: findOrCreateUserAccess() failed", ex);
                }
            } else {
                try {
                    // 3) Something went wrong with the call to
                    // userAccessEnsure()

                    // 3.a) Log any exception we might have gotten
                    // back...

                    ServiceException tmpException = RequestUtilities.getServicesException(tmpResults);

                    if (null != tmpException) {
                        this.getCommContext().addException(tmpException);
                    }

                    // 3.b) Check for blacklisted...
                    this._isBlacklistedOrUnsupported = tmpResults.checkForBlacklistedOrUnsupported(this
                            .getCommContext());

                    // validateOrEnsureInternal reads this flag after this method returns.
                    if (this._isBlacklistedOrUnsupported) {
                        Log.d(Constants.TAG, "AuthFlow: We are blacklisted or unsupported");
                    }
                } catch (Exception ex) {
                    this.getCommContext().addException(ex);

                    Log.e(Constants.TAG, "AuthFlow: findOrCreateUserAccess() failed", ex);
                }
            }
        }
    }

    /**
     * Reads return.user_access_id from the response JSON. Gives null when the result or its JSON
     * is null, when return is missing or JSON null, when the key is absent, or on a JSONException,
     * for example if return is not an object.
     */
    private String getIdFromReturn(Result result) {
        String retVal = null;

        if (null != result) {
            try {
                if (null != result.getResponseJson() && !result.getResponseJson().isNull("return")) {
                    JSONObject jRespReturn = result.getResponseJson().getJSONObject("return");

                    if (null != jRespReturn) {
                        if (jRespReturn.has("user_access_id")) {
                            retVal = jRespReturn.getString("user_access_id");

                            Log.d(Constants.TAG, String.format("AuthFlow: getIdFromReturn: %1$s", retVal));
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
