/*
 * Holds auth state in two CachingManager stores: one for the token, user access ID, user device ID
 * and the serialized user provider entry, the other for claims and capabilities from an
 * authorization response. One shared instance is built by initialize(), which must run before
 * getInstance(). TTLs come from getTTLFromResultBody(), so claims, capabilities and the user
 * access ID expire when the response's ExpiresOn passes, or after two days by default.
 */
package com.beltetor.sdk.comm.auth;

import android.content.Context;
import android.util.Log;

import com.beltetor.sdk.comm.Result;
import com.beltetor.sdk.data.CacheEntry;
import com.beltetor.sdk.data.CachingManager;
import com.beltetor.sdk.exceptions.CachingException;
import com.beltetor.sdk.utilities.Base64;
import com.beltetor.sdk.utilities.Constants;
import com.beltetor.sdk.utilities.StringUtility;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wrapper class for storing/retrieving authentication tokens, IDs, claims and
 * capabilities using CachingManager instances.
 */
final class AuthCachingManager {
	/**
	 * Claims and capabilities share one store, so these prefixes keep their keys apart and let
	 * getCapabilities() pick out only capabilities.
	 */
	private static final String _KeyPrefixClaims = "claims.";
	private static final String _KeyPrefixCaps = "capabilities.";
	/**
	 * Keys for single values in the auth store; clearCache() removes the first three but not the
	 * provider-and-data entry.
	 */
	private static final String _KeyAuthenticationToken = "authenticationToken";
	private static final String _KeyUserDeviceID = "userDeviceId";
	private static final String _KeyUserAccessID = "userAccessId";
	private static final String _KeyUserAuthProviderAndData = "userAuthProviderAndData";

	private static AuthCachingManager _Instance = null;
	private final CachingManager _authCachingManager;
	/**
	 * Stores only prefixed claim and capability entries, filled from authorization responses by
	 * setClaimsFromResult().
	 */
	private final CachingManager _claimsAndCapsCachingManager;

	/**
	 * The constructor that takes a Context. It is private because this is a singleton using the getInstance() accessor.
	 * 
	 * @param androidContext
	 */
	private AuthCachingManager(Context androidContext) {
		if (androidContext == null) {
			throw new IllegalArgumentException("'androidContext' can not be NULL");
		}

		this._authCachingManager = new CachingManager(androidContext, "authCache");
		this._claimsAndCapsCachingManager = new CachingManager(androidContext, "claimsAndCapsCache");
	}

	/**
	 * Synchronized so two threads cannot both build an instance; the null check makes repeat calls
	 * no-ops, so a later call with a different context is ignored.
	 */
	protected static synchronized void initialize(Context context) {
		if (_Instance == null) {
			_Instance = new AuthCachingManager(context);
		}
	}

	/**
	 * Only reads the field, so initialize() must have run first or an IllegalStateException
	 * follows.
	 */
	protected static AuthCachingManager getInstance() {
		if (_Instance == null) {
			throw new IllegalStateException("AuthenticationCachingManager.initialize() must be called first");
		}

		return _Instance;
	}

	/**
	 * Reads through getUnexpiredCacheEntry, so an expired token and an empty stored value both
	 * come back as null, which callers treat as a cache miss.
	 */
	protected String getAuthToken() {
		String cachedAuthToken = null;

		CacheEntry ce = this._authCachingManager.getUnexpiredCacheEntry(_KeyAuthenticationToken);

		if (ce != null) {
			String cachedValue = ce.getValue();

			if (!StringUtility.isNullOrEmpty(cachedValue)) {
				Log.d(Constants.TAG, "AuthFlow: Using cached authentication token value");

				cachedAuthToken = cachedValue;
			}
		}

		return cachedAuthToken;
	}

	protected void setAuthToken(String authToken, Long ttlMS) {
		this._authCachingManager.updateCache(_KeyAuthenticationToken, authToken, ttlMS, null, null);
	}

	protected void deleteAuthToken() {
		this._authCachingManager.removeCacheEntry(_KeyAuthenticationToken);
	}

	protected String getUserAccessId() {
		String userAccessId = null;

		CacheEntry ce = this._authCachingManager.getUnexpiredCacheEntry(_KeyUserAccessID);

		if (ce != null) {
			String cachedValue = ce.getValue();

			if (!StringUtility.isNullOrEmpty(cachedValue)) {
				Log.d(Constants.TAG, "AuthFlow: Using cached user access ID value");

				userAccessId = cachedValue;
			}
		}

		return userAccessId;
	}

	/**
	 * TTL comes from the provider result's ExpiresOn claim; with no such claim or a null result it
	 * is two days, 172800000 ms.
	 */
	protected void setUserAccessId(String userAccessId, Result providerResult) {
		// Default TTL is two days
		Long ttl = AuthCachingManager.getTTLFromResultBody(providerResult, 172800000L);

		this._authCachingManager.updateCache(_KeyUserAccessID, userAccessId, ttl, null, null);
	}
	
	/**
	 * Unlike the token and access ID, this reads with getCacheEntry rather than
	 * getUnexpiredCacheEntry, and setUserDeviceId() writes with a Long.MAX_VALUE TTL.
	 */
	protected String getUserDeviceId() {
		String userDeviceId = null;

		CacheEntry ce = this._authCachingManager.getCacheEntry(_KeyUserDeviceID);

		if (ce != null) {
			String cachedValue = ce.getValue();

			if (!StringUtility.isNullOrEmpty(cachedValue)) {
				Log.d(Constants.TAG, String.format("AuthFlow: Using cached user device ID value [%1$s]", cachedValue));

				userDeviceId = cachedValue;
			}
		}

		return userDeviceId;
	}

	protected void setUserDeviceId(String userDeviceId) {
		this._authCachingManager.updateCache(_KeyUserDeviceID, userDeviceId, Long.MAX_VALUE, null, null);
	}
	
	/**
	 * Returns null when nothing is stored, the stored string is empty, or decoding fails; decode
	 * errors, including a wrong type in the cast, are logged instead of thrown.
	 */
	public UserAuthProviderAndDataCacheEntry getUserAuthProviderAndData() {
		UserAuthProviderAndDataCacheEntry retValue = null;

		CacheEntry ce = this._authCachingManager.getCacheEntry(_KeyUserAuthProviderAndData);

		if (ce != null) {
			String cachedValue = ce.getValue();

			if (!StringUtility.isNullOrEmpty(cachedValue)) {
				try
				{
					retValue = (UserAuthProviderAndDataCacheEntry)Base64.decodeToObject(cachedValue);
					Log.d(Constants.TAG, String.format("AuthFlow: Using cached UserAuthProviderAndDataCacheEntry [%1$s]", retValue.getUserAuthProviderType().getName()));
				}
				catch(Exception ex){
					Log.e(Constants.TAG, "AuthFlow: Deserialization of UserAuthProviderAndDataCacheEntry failed", ex);
				}
			}
		}

		return retValue;
	}

	/**
	 * Base64 turns the serialized entry into a string cache value; an IOException becomes a
	 * CachingException, and the entry is kept with a Long.MAX_VALUE TTL.
	 */
	protected void setUserAuthProviderAndData(UserAuthProviderAndDataCacheEntry value) {
		Log.v(Constants.TAG, String.format("AuthFlow: Updating cached UserAuthProviderAndDataCacheEntry [type:%1$s data:%2$s]", value.getUserAuthProviderType().getName(), value.getCachedProviderData()));
		String serializedValue;
		try {
			serializedValue = Base64.encodeObject(value);
		} catch (IOException e) {
			throw new CachingException(e);
		}
		this._authCachingManager.updateCache(_KeyUserAuthProviderAndData, serializedValue, Long.MAX_VALUE, null, null);
	}

	/**
	 * Leaves the provider-and-data entry and all claims and capabilities in place, so
	 * getUserAuthProviderAndData() can still return the previous provider afterwards.
	 */
	protected void clearCache() {
		this._authCachingManager.removeCacheEntry(_KeyAuthenticationToken);
		this._authCachingManager.removeCacheEntry(_KeyUserAccessID);
		this._authCachingManager.removeCacheEntry(_KeyUserDeviceID);
	}

	/**
	 * Strips the prefix from each capability key, e.g. a stored capabilities.sync becomes sync;
	 * claim entries are skipped, and the returned map cannot be modified.
	 */
	protected Map<String, String> getCapabilities() {
		Map<String, String> ret = new HashMap<String, String>();

		List<CacheEntry> cacheEntries;
		try {
			cacheEntries = this._claimsAndCapsCachingManager.getAllCacheEntries();
		} catch (URISyntaxException e) {
			throw new CachingException(e);
		}

		for (CacheEntry ce : cacheEntries) {
			if (ce.getName().startsWith(_KeyPrefixCaps)) {
				ret.put(ce.getName().substring(_KeyPrefixCaps.length()), ce.getValue());
			}
		}
		return Collections.unmodifiableMap(ret);
	}

	/**
	 * Replaces rather than merges: existing claims cache items are removed before writing, so
	 * anything absent from this response disappears. All entries get one TTL derived from the
	 * response, and a parse failure after the removal is only logged.
	 */
	protected void setClaimsFromResult(Result result) {
		if (result == null) {
			throw new IllegalArgumentException("'result' cannot be NULL");
		}

		if (!result.isSuccessfulResponse()) {
			throw new IllegalArgumentException("setClaimsFromResult() can only be called for a successful response");
		}

		if (result.getResponseJson() == null) {
			throw new IllegalArgumentException("setClaimsFromResult() can only be called for a result with a response body");
		}

		// Looks like we got something good back, so let's get rid of
		// any existing claims cache items first
		this._claimsAndCapsCachingManager.removeCacheEntries();

		// Default TTL is two days
		Long startAuthTTLMS = AuthCachingManager.getTTLFromResultBody(result, 172800000L);

		if (result != null) {
			try {
				if (result.isSuccessfulResponse() && (result.getResponseJson() != null) && result.getResponseJson().has("return")) {
					if (result.getResponseJson().getJSONObject("return").has("claims")) {
						// Claims take the claims. prefix and capabilities the capabilities.
						// prefix, both read from the return object of the response body.
						this.addClaimsToCache(result.getResponseJson().getJSONObject("return").getJSONArray("claims"), _KeyPrefixClaims, startAuthTTLMS);
					}

					if (result.getResponseJson().getJSONObject("return").has("capabilities")) {
						this.addClaimsToCache(result.getResponseJson().getJSONObject("return").getJSONArray("capabilities"), _KeyPrefixCaps, startAuthTTLMS);
					}
				}
			} catch (Exception e) {
				Log.e(Constants.TAG, "AuthFlow: setClaimsFromResult() failed", e);
			}
		}
	}

	/**
	 * getTTLFromResultBody() clamps past expiries to zero and the default used here is positive,
	 * so calls from this class pass the TTL check.
	 */
	private void addClaimsToCache(JSONArray claims, String keyPrefix, long claimsTTL) {
		if (claims == null) {
			throw new IllegalArgumentException("'claims' cannot be NULL");
		}

		if (StringUtility.isNullOrEmpty(keyPrefix)) {
			throw new IllegalArgumentException("'keyPrefix' cannot be NULL or empty");
		}

		if (claimsTTL < 0) {
			throw new IllegalArgumentException("'ttl' cannot be less than zero");
		}

		// Each item is handled on its own: a malformed pair, or one with an empty key or value, is
		// skipped while the rest are still cached.
		for (int i = 0; i < claims.length(); i++) {
			try {
				JSONObject claimPair = claims.getJSONObject(i);

				String key = claimPair.getString("key");
				String value = claimPair.getString("value");

				if (!StringUtility.isNullOrEmpty(key) && !StringUtility.isNullOrEmpty(value)) {
					// For example key tier, value gold and prefix claims. give the cache key
					// claims.tier.
					String cacheKey = String.format("%1$s%2$s", keyPrefix, key);
					this._claimsAndCapsCachingManager.updateCache(cacheKey, value, claimsTTL, null, null);
					Log.v(Constants.TAG, String.format("AuthFlow: claim added to cache [key:%1$s  value:%2$s  ttl:%3$d]", cacheKey, value, claimsTTL));
				}
			} catch (Exception e) {
				Log.e(Constants.TAG, "AuthFlow: setClaimsFromResult() failed", e);
			}
		}
	}

	/**
	 * Get the TTL from the body of the result object.
	 * 
	 * @param result
	 *            the result object containing the JSON.
	 * @param defaultTTL
	 *            the TTL returned when none can be parsed.
	 * @return the TTL as a Long
	 */
	protected static Long getTTLFromResultBody(Result result, Long defaultTTL) {
		Long ttl = null;

		if (result != null) {
			try {
				if (result.isSuccessfulResponse() && (result.getResponseJson() != null) && result.getResponseJson().has("return") && result.getResponseJson().getJSONObject("return").has("claims")) {
					JSONArray claimsArray = result.getResponseJson().getJSONObject("return").getJSONArray("claims");

					for (int i = 0; i < claimsArray.length(); i++) {
						JSONObject claimPair = claimsArray.getJSONObject(i);

						String key = claimPair.getString("key");

						// ExpiresOn is compared with System.currentTimeMillis(), so it is read as
						// an absolute time in epoch milliseconds; if several pairs carry it, the
						// last one wins.
						if ("ExpiresOn".equals(key)) {
							long expiresOnTimestamp = claimPair.getLong("value");

							// For example an ExpiresOn one hour ahead gives 3600000; a time
							// already past gives zero or less and is clamped to 0 below.
							ttl = expiresOnTimestamp - System.currentTimeMillis();

							if (ttl <= 0) {
								Log.w(Constants.TAG, String.format("AuthFlow: getTTLFromClaimsResult() parsed an ExpiresOn of %1$d resulting in a TTL of %2$d", expiresOnTimestamp, ttl));
								ttl = 0L;
							} else {
								Log.i(Constants.TAG, String.format("AuthFlow: getTTLFromClaimsResult() returning a TTL of %1$d", ttl));
							}
						}
					}
				}
			} catch (Exception e) {
				// An exception stops the scan but keeps any TTL already computed, so a malformed
				// pair after ExpiresOn does not discard it.
				Log.e(Constants.TAG, "AuthFlow: getTTLFromClaimsResult() failed", e);
			}
		}

		return ttl != null ? ttl : defaultTTL;
	}
}
