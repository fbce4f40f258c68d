// Stand-in for the rewards SDK (not in the tree): the install sub-state of a purchase; named as the project imports it.
package com.beltetor.sdk.utilities;

public class Constants$RequestInstallSubState {

	/**
	 * The key under which a purchase result carries its install sub-state.
	 */
	public static String KEY() {
		return "requestInstallSubState";
	}
}
