// Stand-in for the rewards SDK (not in the tree): the screen that sign-in dialogs are shown over.
package com.beltetor.sdk.comm.auth;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;

public interface AuthUIParentInterface {
	Activity getParentActivity();

	String getTheTitle();

	/**
	 * The given dialogs are up; the parent's own waiting UI steps aside until relinquishUI().
	 */
	void takeoverUI(List<Dialog> dialogs);

	void relinquishUI();
}
