// Stand-in for the rewards SDK (not in the tree): how earning for an app ended; named as the project imports it.
package com.beltetor.sdk.data.usage;

public enum EarnStateDatabase$EarnState {
	SUCCESS, FAIL
}
