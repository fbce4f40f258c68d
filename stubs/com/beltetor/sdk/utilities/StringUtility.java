// Stand-in for the rewards SDK (not in the tree): string helpers.
package com.beltetor.sdk.utilities;

public class StringUtility {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
