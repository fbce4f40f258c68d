// Stand-in for the rewards SDK (not in the tree): shared constants.
package com.beltetor.sdk.utilities;

public class Constants {
	public static final String TAG = "RewardsSDK";
}
