/*
 * Receives billing broadcasts: the base BillingReceiver handling runs first, bound to
 * CandyBillingService, and then the same context and intent go to a GetJarReceiver.
 */
package com.obnomex.candy.billing;

import android.content.Context;
import android.content.Intent;

import com.beltetor.sdk.rewards.GetJarReceiver;
import com.obnomex.mobile.billing.BillingReceiver;

public class CandyBillingReceiver extends BillingReceiver {
	
	@Override
	protected Class<?> getBillingServiceClass() {
		return CandyBillingService.class;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// A new GetJarReceiver is built for each broadcast, so it keeps no state between intents.
		GetJarReceiver getJarReceiver = new GetJarReceiver(); 
		getJarReceiver.onReceive(context, intent);
	}
}
