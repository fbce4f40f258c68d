// Stand-in for the rewards SDK (not in the tree): the cached choice of sign-in provider and its data.
package com.beltetor.sdk.comm.auth;

import java.io.Serializable;
import java.util.HashMap;

public class UserAuthProviderAndDataCacheEntry implements Serializable {
	private final Class<? extends UserAuthProviderInterface> _userAuthProviderType;
	private final HashMap<String, String> _cachedProviderData;

	public UserAuthProviderAndDataCacheEntry(Class<? extends UserAuthProviderInterface> userAuthProviderType, HashMap<String, String> cachedProviderData) {
		this._userAuthProviderType = userAuthProviderType;
		this._cachedProviderData = cachedProviderData;
	}

	public Class<? extends UserAuthProviderInterface> getUserAuthProviderType() {
		return this._userAuthProviderType;
	}

	public HashMap<String, String> getCachedProviderData() {
		return this._cachedProviderData;
	}
}
