/*
 * Notified on the main thread when an asynchronous status poll succeeds.
 */
package unnamed;

public interface StatusCallback
{
    void onConfirmed(PaymentMessage message);
}
