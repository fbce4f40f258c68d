/*
 * Runs the purchase lookup on its own thread. It fetches purchases from the signed data and
 * signature using the service's billing config, then hands the list and the start id back to
 * BillingService. The fields are set once in the constructor and only read in run.
 */
package unnamed;

import com.obnomex.mobile.billing.BillingService;

import java.util.ArrayList;

public class PurchaseInfoThread extends Thread {
	
	final BillingService service;
	final String packageName;
	final String signedData;
	final String signature;
	final int startId;
	
	public PurchaseInfoThread(final BillingService service,
			final String packageName,
			final String signedData,
			final String signature,
			final int startId) {
		
		super();
		this.service = service;
		this.packageName = packageName;
		this.signedData = signedData;
		this.signature = signature;
		this.startId = startId;
	}
	
	public void run() {
		final ArrayList<Purchase> purchases = PurchaseFetcher.fetch(packageName, signedData, signature, service.billingConfig);
		BillingService.deliverPurchases(service, startId, purchases);
	}
}
