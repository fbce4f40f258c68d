package com.beltetor.sdk.comm.auth;

import android.util.Log;

import com.beltetor.sdk.comm.AuthorizationServiceProxy;
import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.Operation;
import com.beltetor.sdk.comm.Result;
import com.beltetor.sdk.data.MetadataValue;
import com.beltetor.sdk.exceptions.AuthException;
import com.beltetor.sdk.utilities.Constants;
import com.beltetor.sdk.utilities.StringUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * This class is responsible for fetching auth tokens, either from the cache
 * or from the authorization service.
 */
public class AppAuthorizationProvider implements AppAuthorizationProviderInterface {
	private CommContext _commContext = null;
	private Boolean _isBlacklistedOrUnsupported = null;
	private Boolean _authCallMade = null;
	private Long _ttl = null;

	protected AppAuthorizationProvider(CommContext commContext) {
		if (commContext == null) {
			throw new IllegalArgumentException("'commContext' cannot be NULL");
		}

		this._commContext = commContext;
	}

	@Override
	public CommContext getCommContext() {
		return this._commContext;
	}

	@Override
	public boolean isUINeeded() {
		return false;
	}

	/**
	 * InApp validation scenario:
	 * If we can fetch the authentication token from cache, then parent's auth tokens are valid.
	 * 
	 * Otherwise, no auth tokens available for InApp, so treat them as invalid.
	 * 
	 */
	@Override
	public boolean isProviderDataValid() {
		boolean result = false;

		// getProviderData() builds a new map on each call. In practice this checks that device
		// metadata exists and that an unexpired cached token is present.
		if ((getProviderData() != null) && (getProviderData().size() > 0)) {
			// Validate the cached auth token 
			// Instantiate caching manager
			AuthCachingManager.initialize(_commContext.getApplicationContext());

			if (AuthCachingManager.getInstance().getAuthToken() != null) {
				// If we have a cached auth token, the data is still valid
				result = true;
			}
		}

		return result;
	}

	@Override
	public Map<String, MetadataValue> getProviderData() {
		// Look at our parent's data
		Map<String, MetadataValue> parentCredentials = new HashMap<String, MetadataValue>();
		// Copied into a fresh map, so the SDK values added next go into this copy and not into the
		// device metadata map.
		parentCredentials.putAll(this._commContext.getDeviceMetadata().getMetadataWithReliability());

		// Add auth-specific data to the metadata
		AuthMetadataUtility.addSDKMetadataValues(parentCredentials);

		return parentCredentials;
	}

	@Override
	public String getProviderFilter() {
		return "app";
	}

	@Override
	public Boolean authCallWasMade() {
		return this._authCallMade;
	}

	@Override
	public Long getTTL() {
		return this._ttl;
	}

	@Override
	public Boolean isBlacklistedOrUnsupported() {
		return this._isBlacklistedOrUnsupported;
	}

	/**
	 * This is the main driver method for AppAuthorizationProvider that is called by AppAuthorizationCallable.
	 * This method will attempt to obtain an authentication token, either fetching one from the cache or requesting one from the
	 * authentication service. 
	 * 
	 * @return String containing a valid auth token if successful, NULL otherwise.
	 */
	@Override
	public String authorizeApplication() {
		Log.d(Constants.TAG, "AuthFlow: authorizeApplication() START");
		try {
			// Reset first so a failed or early-returning call leaves these null instead of values
			// from an earlier call. _ttl is not reset.
			this._authCallMade = null;
			this._isBlacklistedOrUnsupported = null;

			// Instantiate caching manager
			AuthCachingManager.initialize(_commContext.getApplicationContext());

			// First, check cache before making network call
			String cachedAuthToken = AuthCachingManager.getInstance().getAuthToken();

			if (!StringUtility.isNullOrEmpty(cachedAuthToken)) {
				Log.d(Constants.TAG, "AuthFlow: authorizeApplication() Using cached auth token");

				// On the cached path there is no network call, so authCallWasMade() reports false
				// and _ttl keeps its previous value.
				_commContext.setAuthToken(cachedAuthToken);
				this._authCallMade = false;
				this._isBlacklistedOrUnsupported = false;
			} else {
				Log.d(Constants.TAG, "AuthFlow: authorizeApplication() Requesting a new authentication token");

				Operation authOperation = AuthorizationServiceProxy.getInstance().authorize(this._commContext, this);

				Result result = null;
				try {
					// Blocks until the service operation finishes. Interruption and execution
					// failures become AuthException, which the outer catch turns into a null
					// return.
					result = authOperation.get();
				} catch (InterruptedException e) {
					throw new AuthException(e);
				} catch (ExecutionException e) {
					throw new AuthException(e);
				}

				if (result == null) {
					Log.d(Constants.TAG, "AuthFlow: authorizeApplication() Failed to get results, returning NULL");
					return null;
				}

				if (result.isSuccessfulResponse()) {
					// If result is successful, then try caching the Claims
					// information before checking for our blacklist
					AuthCachingManager.initialize(getCommContext().getApplicationContext());
					// Claims are cached before the blacklist check, so they are stored even when
					// this call then returns null.
					AuthCachingManager.getInstance().setClaimsFromResult(result);
				}

				try {
					this._isBlacklistedOrUnsupported = result.checkForBlacklistedOrUnsupported(this._commContext);
				} catch (JSONException e) {
					throw new AuthException(e);
				}

				if (this._isBlacklistedOrUnsupported) {
					Log.d(Constants.TAG, "AuthFlow: authorizeApplication() We are blacklisted or unsupported, returning NULL");
					return null;
				}

				this._authCallMade = true;
				// Default TTL is two days
				this._ttl = AuthCachingManager.getTTLFromResultBody(result, 172800000L);
			}

			Log.d(Constants.TAG, "AuthFlow: authorizeApplication() DONE Returning auth token");
			// On the network path this method does not set the token itself. It returns whatever
			// the context holds after the operation.
			return _commContext.getAuthToken();
		} catch (Exception e) {
			Log.e(Constants.TAG, "AuthFlow: authorizeApplication() failed", e);
			return null;
		} finally {
			Log.d(Constants.TAG, "AuthFlow: authorizeApplication() DONE");
		}
	}

}
