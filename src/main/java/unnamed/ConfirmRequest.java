package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.obnomex.mobile.billing.BillingService;

import java.security.SecureRandom;

/**
 * Asks the market service to send again the state of every purchase of this user
 * (RESTORE_TRANSACTIONS). The purchases come back as PURCHASE_STATE_CHANGED broadcasts.
 */
public class ConfirmRequest extends BillingRequest {

	final BillingService service;

	public ConfirmRequest(final BillingService service) {
		super(service, -1);
		this.service = service;
	}

	@Override
	protected long execute() throws RemoteException {
		Bundle request = createBundle("RESTORE_TRANSACTIONS");
		request.putLong(BillingConstants.NONCE_EXTRA, new SecureRandom().nextLong());
		IMarketBillingService marketBillingService = BillingService.getMarketBillingService();
		Bundle response = marketBillingService.sendRequest(request);
		handleResponse("restoreTransactions", response);
		return response.getLong(BillingConstants.REQUEST_ID_EXTRA, BillingConstants.NO_REQUEST_ID);
	}

	@Override
	public void responseCodeReceived(BillingResponse responseCode) {
		ResponseHandler.notifyRequestResponse(service, this, responseCode);
	}
}
