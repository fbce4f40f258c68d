/*
 * Asks the market billing service whether billing is supported and reports the yes/no answer
 * through ResponseHandler.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.obnomex.mobile.billing.BillingService;

public class CheckBillingRequest extends BillingRequest {

	final BillingService service;
	
	public CheckBillingRequest(final BillingService service) {
		super(service, -1);
		this.service = service;
	}

	@Override
	protected long execute() throws RemoteException {
		Bundle request = createBundle("CHECK_BILLING_SUPPORTED");
		IMarketBillingService marketBillingService = BillingService.getMarketBillingService();
		Bundle response = marketBillingService.sendRequest(request);
		// Support is true only when RESPONSE_CODE equals the ordinal of RESULT_OK, so the enum's
		// declaration order must line up with the service's numeric codes; a missing code reads as
		// 0.
		ResponseHandler.notifyBillingSupported((BillingResponse.RESULT_OK.ordinal() ==
						response.getInt("RESPONSE_CODE")));
		// This query gets no request id, so the sentinel is returned.
		return BillingConstants.NO_REQUEST_ID;
	}
}
