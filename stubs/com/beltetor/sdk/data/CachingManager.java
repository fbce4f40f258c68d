// Stand-in for the rewards SDK (not in the tree): a named cache of values with a time to live, kept in shared preferences.
package com.beltetor.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CachingManager {
	private static final String _ValuePrefix = "value.";
	private static final String _ExpiresPrefix = "expires.";

	private final SharedPreferences _prefs;

	public CachingManager(Context context, String cacheName) {
		this._prefs = context.getSharedPreferences("cache." + cacheName, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the entry even when it has expired; null when there is none.
	 */
	public synchronized CacheEntry getCacheEntry(String name) {
		if (!this._prefs.contains(_ValuePrefix + name)) {
			return null;
		}
		return new CacheEntry(name, this._prefs.getString(_ValuePrefix + name, null), this._prefs.getLong(_ExpiresPrefix + name, Long.MAX_VALUE));
	}

	public synchronized CacheEntry getUnexpiredCacheEntry(String name) {
		CacheEntry entry = getCacheEntry(name);
		return (entry == null || entry.isExpired()) ? null : entry;
	}

	/**
	 * A null TTL never expires. The tag and URI are not kept: nothing reads them back.
	 */
	public synchronized void updateCache(String name, String value, Long ttlMs, String eTag, String uri) {
		long now = System.currentTimeMillis();
		long expiresAt = (ttlMs == null || ttlMs > Long.MAX_VALUE - now) ? Long.MAX_VALUE : now + ttlMs;
		this._prefs.edit().putString(_ValuePrefix + name, value).putLong(_ExpiresPrefix + name, expiresAt).commit();
	}

	public synchronized void removeCacheEntry(String name) {
		this._prefs.edit().remove(_ValuePrefix + name).remove(_ExpiresPrefix + name).commit();
	}

	public synchronized void removeCacheEntries() {
		this._prefs.edit().clear().commit();
	}

	public synchronized List<CacheEntry> getAllCacheEntries() throws URISyntaxException {
		List<CacheEntry> entries = new ArrayList<CacheEntry>();
		for (Map.Entry<String, ?> pref : this._prefs.getAll().entrySet()) {
			if (pref.getKey().startsWith(_ValuePrefix)) {
				entries.add(getCacheEntry(pref.getKey().substring(_ValuePrefix.length())));
			}
		}
		return entries;
	}
}
