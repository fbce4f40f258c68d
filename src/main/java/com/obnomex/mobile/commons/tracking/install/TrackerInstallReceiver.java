/*
 * A broadcast receiver that holds a VetTracker field, but its onReceive takes no action on any
 * incoming intent.
 */
package com.obnomex.mobile.commons.tracking.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.VetTracker;

public class TrackerInstallReceiver extends BroadcastReceiver {
	
	private static final String TAG = "TrackerInstallReceiver";
	
	VetTracker installTracker;

	public TrackerInstallReceiver() {
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
	
}
