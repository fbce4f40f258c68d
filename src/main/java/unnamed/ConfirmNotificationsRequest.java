/*
 * Sends a CONFIRM_NOTIFICATIONS request with the given notification ids to the market billing
 * service, passes the response to the shared handler, and returns the request id that the service
 * assigned.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.obnomex.mobile.billing.BillingService;

public class ConfirmNotificationsRequest extends BillingRequest {

	final BillingService service;
	final String[] notifyIds;
	
	public ConfirmNotificationsRequest(final BillingService service,
			final int startId,
			final String[] notifyIds) {
		super(service, startId);
		this.service = service;
		this.notifyIds = notifyIds;
	}

	@Override
	protected long execute() throws RemoteException {
		Bundle request = createBundle("CONFIRM_NOTIFICATIONS");
		// The ids are sent as given under the NOTIFY_IDS extra.
		request.putStringArray("NOTIFY_IDS", notifyIds);
		IMarketBillingService marketBillingService = BillingService.getMarketBillingService();
		Bundle response = marketBillingService.sendRequest(request);
		handleResponse("confirmNotifications", response);

		// Falls back to NO_REQUEST_ID (-1) when the response has no REQUEST_ID entry.
		return response.getLong("REQUEST_ID", BillingConstants.NO_REQUEST_ID);
	}

}
