package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.obnomex.mobile.billing.BillingService;

import java.security.SecureRandom;

/**
 * Asks the market service for the purchases behind the given notification ids. They come back as a
 * PURCHASE_STATE_CHANGED broadcast.
 */
public class PurchaseInformationRequest extends BillingRequest {

	final BillingService service;
	final String[] notifyIds;

	public PurchaseInformationRequest(final BillingService service, final int startId, final String[] notifyIds) {
		super(service, startId);
		this.service = service;
		this.notifyIds = notifyIds;
	}

	@Override
	protected long execute() throws RemoteException {
		Bundle request = createBundle("GET_PURCHASE_INFORMATION");
		request.putLong(BillingConstants.NONCE_EXTRA, new SecureRandom().nextLong());
		request.putStringArray(BillingConstants.NOTIFY_IDS_EXTRA, notifyIds);
		IMarketBillingService marketBillingService = BillingService.getMarketBillingService();
		Bundle response = marketBillingService.sendRequest(request);
		handleResponse("getPurchaseInformation", response);
		return response.getLong(BillingConstants.REQUEST_ID_EXTRA, BillingConstants.NO_REQUEST_ID);
	}
}
