// Stand-in for the rewards SDK (not in the tree): one named value in a CachingManager cache.
package com.beltetor.sdk.data;

public class CacheEntry {
	private final String _name;
	private final String _value;
	private final long _expiresAt;

	CacheEntry(String name, String value, long expiresAt) {
		this._name = name;
		this._value = value;
		this._expiresAt = expiresAt;
	}

	public String getName() {
		return this._name;
	}

	public String getValue() {
		return this._value;
	}

	boolean isExpired() {
		return System.currentTimeMillis() >= this._expiresAt;
	}
}
