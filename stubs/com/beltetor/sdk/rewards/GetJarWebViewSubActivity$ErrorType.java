// Stand-in for the rewards SDK (not in the tree): the kinds of error the store page shows.
package com.beltetor.sdk.rewards;

public enum GetJarWebViewSubActivity$ErrorType {
	NETWORK, SERVICE
}
