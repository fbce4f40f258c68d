/*
 * Billing service whose getPublicKey returns a purchase endpoint: the payments.hub.url config
 * property, a slash, and a fixed relative path.
 */
package com.obnomex.candy.billing;

import com.obnomex.mobile.billing.BillingService;

import unnamed.AndroidProperties;
import unnamed.ConfigProperties;

public class CandyBillingService extends BillingService {

	private static ConfigProperties configStore;
	
	private static final String purchasePath = "mobile/billing/android/v1/purchase.do";

	@Override
	public String getPublicKey() {
		// The config store is static, so it is loaded once from the first service instance and
		// then shared by every later instance.
		if(configStore == null)
			configStore = new AndroidProperties(this, "config");
		
		// For example, a hub value H gives "H/mobile/billing/android/v1/purchase.do".
		return configStore.getProperty("payments.hub.url") + "/" + purchasePath;
	}

}
