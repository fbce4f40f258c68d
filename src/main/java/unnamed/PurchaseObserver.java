package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Receives purchase events and starts purchase intents on the given activity.
 */
public abstract class PurchaseObserver {
    @SuppressWarnings("unused")
	private static final String TAG = "PurchaseObserver";
    /**
     * Matches Activity.startIntentSender(IntentSender, Intent, int flagsMask, int flagsValues, int
     * extraFlags).
     */
    private static final Class[] START_INTENT_SENDER_PARAMS = new Class[] {
                IntentSender.class, Intent.class, int.class, int.class, int.class
            };
    private final Activity activity;
    private final Handler handler;
    private Method startIntentSenderMethod;
    /**
     * This array is reused by every startPendingIntent call, so calls must not overlap across
     * threads.
     */
    private Object[] invokeArgs = new Object[5];

    public PurchaseObserver(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        initStartIntentSender();
    }

    /**
     * Looks up the activity's startIntentSender method by reflection.
     */
    private void initStartIntentSender() {
        try {
            // getMethod finds only public methods, including inherited ones. If the lookup fails,
            // the field stays null and PendingIntent.send is used instead.
            startIntentSenderMethod = activity.getClass().getMethod("startIntentSender",
                    START_INTENT_SENDER_PARAMS);
        } catch (SecurityException e) {
            startIntentSenderMethod = null;
        } catch (NoSuchMethodException e) {
            startIntentSenderMethod = null;
        }
    }

    /**
     * Starts an {@link Activity} for the given {@link PendingIntent}.
     * @param pendingIntent the pending intent to start
     * @param intent the intent with information to fill in the pending intent
     */
    void startPendingIntent(PendingIntent pendingIntent, Intent intent) {
        // The reflective path starts the intent from the activity itself, while the fallback sends
        // the PendingIntent with the activity as context.
        if (startIntentSenderMethod != null) {
            try {
                invokeArgs[0] = pendingIntent.getIntentSender();
                invokeArgs[1] = intent;
                // Flag mask, flag values and extra flags are all 0, so the intent's flags are left
                // unchanged.
                invokeArgs[2] = 0;
                invokeArgs[3] = 0;
                invokeArgs[4] = 0;
                startIntentSenderMethod.invoke(activity, invokeArgs);
            } catch (Exception e) {
                Log.e(TAG, "error starting activity", e);
            }
        } else {
            try {
                pendingIntent.send(activity, 0, intent);
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG, "error starting activity", e);
            }
        }
    }

    /** Post the purchase state to the observer. */
    void postPurchaseState(final PurchaseState purchaseState, final String signedData,
            final int signatureVerification, final long nonce, final String orderId) {
        // Posting through the handler runs onPurchaseStateChanged on the handler's thread, not the
        // verification thread that calls this method.
        handler.post(new PurchaseStateChangedTask(this, purchaseState, signedData, signatureVerification, nonce, orderId));
    }

    /**
     * This is called when the state of a purchase changes.
     */
    public abstract void onPurchaseStateChanged(PurchaseState purchaseState, String orderId,
            int signatureVerification, long purchaseTime, String transactionId);

    public abstract void onBillingSupported(boolean supported);

    public abstract void onRequestResponse(BillingRequest request, BillingResponse responseCode);

    public abstract void onConfirmResponse(RestoreRequest request, BillingResponse responseCode);
}
