// Stand-in for the rewards SDK (not in the tree): logging to logcat under the SDK tag.
package com.beltetor.sdk.utilities;

import android.util.Log;

public class Logger {
	private final String _owner;

	public Logger(Object owner) {
		this._owner = owner.getClass().getSimpleName();
	}

	public void debug(String message) {
		Log.d(Constants.TAG, this._owner + ": " + message);
	}

	public void error(String message) {
		Log.e(Constants.TAG, this._owner + ": " + message);
	}

	public void Log(Throwable throwable) {
		Log.e(Constants.TAG, this._owner + ": " + throwable, throwable);
	}

	public static void sLog(String message) {
		Log.d(Constants.TAG, message);
	}
}
