// Stand-in for the rewards SDK (not in the tree): the base of the store page's parts, with the wait dialog and lifecycle hooks.
package com.beltetor.sdk.rewards;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;

import com.beltetor.sdk.comm.auth.AuthUIParentInterface;

import java.util.List;

abstract class GetJarSubActivityBase implements AuthUIParentInterface {
	protected final GetJarActivity getJarActivity;
	protected final Object _dialogsToManageLock = new Object();
	protected boolean _isForeground = false;
	/**
	 * Whether the wait dialog is to come back once sign-in dialogs give the screen back.
	 */
	protected boolean _waitDialogWasShowing = false;
	private ProgressDialog _waitDialog = null;

	GetJarSubActivityBase(GetJarActivity getJarActivity) {
		this.getJarActivity = getJarActivity;
	}

	protected void waitDialogShow() {
		this.getJarActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (_waitDialog == null && !getJarActivity.isFinishing()) {
					_waitDialog = ProgressDialog.show(getJarActivity, null, "Loading...", true);
				}
			}
		});
	}

	protected void waitDialogHide() {
		this.getJarActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (_waitDialog != null) {
					_waitDialog.dismiss();
					_waitDialog = null;
				}
			}
		});
	}

	@Override
	public Activity getParentActivity() {
		return this.getJarActivity;
	}

	@Override
	public String getTheTitle() {
		return String.valueOf(this.getJarActivity.getTitle());
	}

	@Override
	public void takeoverUI(List<Dialog> dialogs) {
		waitDialogHide();
	}

	@Override
	public void relinquishUI() {
		if (this._waitDialogWasShowing) {
			waitDialogShow();
		}
	}

	public void close() {
		this.getJarActivity.finish();
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void onBackPressed() {
		close();
	}
}
