/*
 * Carries one purchase state change to a PurchaseObserver. postPurchaseState posts it to the
 * observer's Handler, so run calls onPurchaseStateChanged on that handler's thread, not on the
 * posting thread.
 */
package unnamed;

class PurchaseStateChangedTask implements Runnable {
    /**
     * All fields are final and set once in the constructor, so the values cannot change between
     * posting and running.
     */
    final PurchaseObserver observer;
    final PurchaseState purchaseState;
    final String signedData;
    final int signatureVerification;
    final long purchaseTime;
    final String orderId;

    PurchaseStateChangedTask(PurchaseObserver purchaseObserver, PurchaseState purchaseState,
            String signedData, int signatureVerification, long purchaseTime, String orderId) {
        observer = purchaseObserver;
        this.purchaseState = purchaseState;
        this.signedData = signedData;
        this.signatureVerification = signatureVerification;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
    }

    public void run() {
        observer.onPurchaseStateChanged(purchaseState, signedData, this.signatureVerification, purchaseTime, orderId);
    }
}
