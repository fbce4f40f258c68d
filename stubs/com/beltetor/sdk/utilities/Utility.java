// Stand-in for the rewards SDK (not in the tree): small helpers.
package com.beltetor.sdk.utilities;

import android.content.Context;
import android.os.Looper;

public class Utility {

	/**
	 * Converts seconds, as the configuration gives times, to milliseconds.
	 */
	public static Long convertMillSec(long seconds) {
		return seconds * 1000L;
	}

	public static boolean isCurrentThreadTheUIThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * No earlier version of the stand-in left anything behind.
	 */
	public static void previousVersionCleanUp(Context context) {
	}
}
