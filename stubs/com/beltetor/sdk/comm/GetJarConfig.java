// Stand-in for the rewards SDK (not in the tree): the service's configuration directives; none is known.
package com.beltetor.sdk.comm;

public class GetJarConfig {
	private static final GetJarConfig _Instance = new GetJarConfig();

	public static GetJarConfig getInstance(CommContext commContext, boolean useCache) {
		return _Instance;
	}

	/**
	 * No configuration service is reachable, so every directive is null.
	 */
	public String getDirectiveValue(String name) {
		return null;
	}
}
