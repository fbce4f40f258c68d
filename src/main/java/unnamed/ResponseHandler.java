package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Routes billing events to the single static observer. When no observer is registered, events are
 * dropped.
 */
public class ResponseHandler {
    
	@SuppressWarnings("unused")
	private static final String TAG = "ResponseHandler";

    /**
     * The {@link PurchaseObserver} that is registered to
     * listen for state changes.
     */
    static PurchaseObserver observer;
    
    /**
     * Registers an observer that tracks the state of purchases.
     *
     * @param newObserver the new observer
     */
    public static synchronized void registerObserver(PurchaseObserver newObserver) {
        // Replaces any previous observer, because only one is kept.
        observer = newObserver;
    }
    
    /**
     * Unregisters the current observer so that it will no longer receive purchase state
     * change callbacks.
     *
     * @param purchaseObserver the observer to unregister
     */
    public static synchronized void unregisterObserver(PurchaseObserver purchaseObserver) {
        // Always clears the field, whichever observer is passed in.
        observer = null;
    }
    
    /**
     * Notifies the observer of the result of checking for in-app billing
     * support.
     *
     * @param supported true if in-app billing is supported; false if not
     */
    public static void notifyBillingSupported(boolean supported) {
        // Each notify method calls the observer on the caller's thread. Only
        // postPurchaseStateChange hands work to another thread.
        if (observer != null) {
            observer.onBillingSupported(supported);
        }
    }

    public static void startPendingIntent(PendingIntent pendingIntent, Intent i) {
        if (observer != null) {
            observer.startPendingIntent(pendingIntent, i);
        }
    }
    
    public static void postPurchaseStateChange(Context context, PurchaseState purchaseState, String signature, String signedData,
    		long nonce, String orderId) {
    	// Each call starts a new thread so that signature verification stays off the caller's
    	// thread.
    	new Thread(new PurchaseVerificationTask(context, signedData, signature, purchaseState, nonce, orderId)).start();
    }

    public static void notifyRequestResponse(Context context, BillingRequest request, BillingResponse responseCode) {
        if (observer != null) {
            observer.onRequestResponse(request, responseCode);
        }
    }
    
    public static void notifyConfirmResponse(Context context, RestoreRequest request, BillingResponse responseCode) {
        if (observer != null) {
            observer.onConfirmResponse(request, responseCode);
        }
    }
}
