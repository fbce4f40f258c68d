// Stand-in for the rewards SDK (not in the tree): what was earned per app; nothing is ever earned.
package com.beltetor.sdk.data.usage;

import com.beltetor.sdk.comm.CommContext;

public class EarnStateDatabase {
	private static final EarnStateDatabase _Instance = new EarnStateDatabase();

	public static EarnStateDatabase getInstance(CommContext commContext) {
		return _Instance;
	}

	/**
	 * Nothing is ever earned, so no app has a record.
	 */
	public EarnStateRecord getAppState(String packageName) {
		return null;
	}
}
