package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.obnomex.mobile.billing.BillingService;

/**
 * Asks the market service to buy one product (REQUEST_PURCHASE) and starts the market's checkout
 * screen it answers with.
 */
public class RestoreRequest extends BillingRequest {

	final BillingService service;
	final String productId;
	final String developerPayload;

	public RestoreRequest(final BillingService service, final String productId, final String developerPayload) {
		super(service, -1);
		this.service = service;
		this.productId = productId;
		this.developerPayload = developerPayload;
	}

	@Override
	protected long execute() throws RemoteException {
		Bundle request = createBundle("REQUEST_PURCHASE");
		request.putString(BillingConstants.ITEM_ID_EXTRA, productId);
		if (developerPayload != null) {
			request.putString(BillingConstants.DEVELOPER_PAYLOAD_EXTRA, developerPayload);
		}
		IMarketBillingService marketBillingService = BillingService.getMarketBillingService();
		Bundle response = marketBillingService.sendRequest(request);
		handleResponse("requestPurchase", response);
		PendingIntent pendingIntent = response.getParcelable(BillingConstants.PURCHASE_INTENT_EXTRA);
		if (pendingIntent == null) {
			Log.e("RestoreRequest", "no purchase intent for " + productId);
			return BillingConstants.NO_REQUEST_ID;
		}
		ResponseHandler.startPendingIntent(pendingIntent, new Intent());
		return response.getLong(BillingConstants.REQUEST_ID_EXTRA, BillingConstants.NO_REQUEST_ID);
	}

	@Override
	public void responseCodeReceived(BillingResponse responseCode) {
		ResponseHandler.notifyConfirmResponse(service, this, responseCode);
	}
}
