// Stand-in for the rewards SDK (not in the tree): usage statistics; none are collected.
package com.beltetor.sdk.comm;

import android.content.Context;

public class StatisticsTracker {

	public static void dumpAllStatsToLogCat(Context context) {
	}
}
