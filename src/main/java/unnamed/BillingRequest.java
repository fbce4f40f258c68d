package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.obnomex.mobile.billing.BillingService;

/**
 * A request to the market billing service. It runs at once when the service is bound; otherwise it
 * waits in BillingService's pending queue until the bind completes.
 */
public abstract class BillingRequest {

	private static final String TAG = "BillingRequest";

	private final BillingService service;
	private final int startId;
	protected long requestId;

	public BillingRequest(BillingService service, int startId) {
		this.service = service;
		this.startId = startId;
	}

	public int getStartId() {
		return startId;
	}

	/**
	 * Runs the request now, or queues it and binds to the market service. False when the bind
	 * fails, so billing is not available.
	 */
	@SuppressWarnings("unchecked")
	public boolean runRequest() {
		if (runIfConnected()) {
			return true;
		}
		if (BillingService.bindMarketService(service)) {
			BillingService.getPendingRequests().add(this);
			return true;
		}
		return false;
	}

	/**
	 * Sends the request if the market service is bound. A request that gets an id is kept until
	 * its RESPONSE_CODE arrives.
	 */
	@SuppressWarnings("unchecked")
	public boolean runIfConnected() {
		if (BillingService.getMarketBillingService() != null) {
			try {
				requestId = execute();
				if (requestId >= 0) {
					BillingService.getRequestsById().put(requestId, this);
				}
				return true;
			} catch (RemoteException e) {
				onRemoteException(e);
			}
		}
		return false;
	}

	/**
	 * The service died: drop it so the next request binds again.
	 */
	protected void onRemoteException(RemoteException e) {
		Log.w(TAG, "remote billing service crashed");
		BillingService.setMarketBillingService(null);
	}

	protected abstract long execute() throws RemoteException;

	/**
	 * Called when the market service sends the response code for this request.
	 */
	public void responseCodeReceived(BillingResponse responseCode) {
	}

	protected Bundle createBundle(String method) {
		Bundle request = new Bundle();
		request.putString(BillingConstants.BILLING_REQUEST_EXTRA, method);
		request.putInt(BillingConstants.API_VERSION_EXTRA, 1);
		request.putString(BillingConstants.PACKAGE_NAME_EXTRA, service.getPackageName());
		return request;
	}

	protected void handleResponse(String method, Bundle response) {
		BillingResponse responseCode = BillingResponse.fromValue(response.getInt(BillingConstants.RESPONSE_CODE_EXTRA));
		Log.i(TAG, method + " received " + responseCode);
	}
}
