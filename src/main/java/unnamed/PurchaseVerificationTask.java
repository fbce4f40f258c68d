package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Verifies a purchase state change in the background and posts the result
 * to the registered {@link PurchaseObserver}.
 */
final class PurchaseVerificationTask implements Runnable {

    final Context context;
    final String signedData;
    final String signature;
    final PurchaseState purchaseState;
    final long nonce;
    final String orderId;
    
    PurchaseVerificationTask(Context context, String signedData, String signature, PurchaseState purchaseState,
    		long nonce, String orderId) {
        this.context = context;
        this.signedData = signedData;
        this.signature = signature;
        this.purchaseState = purchaseState;
        this.nonce = nonce;
        this.orderId = orderId;
    }
    
    /**
     * Runs on the thread started by ResponseHandler.postPurchaseStateChange.
     */
    public void run() {
        // Background priority keeps verification from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        WalletDatabase v = new WalletDatabase(context);
        int signatureVerification = v.recordPurchase(signedData, signature, purchaseState, nonce, orderId);
        // close is called right after recordPurchase, so the database must not be used afterwards.
        v.close();

        // Holding the class lock keeps the observer from being unregistered between the null check
        // and the call.
        synchronized (ResponseHandler.class) {
            if (ResponseHandler.observer != null) {
                ResponseHandler.observer.postPurchaseState(purchaseState, signature, signatureVerification, nonce, orderId);
            }
        }
    }

}
