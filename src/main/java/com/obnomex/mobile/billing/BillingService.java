package com.obnomex.mobile.billing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.candy.CandyApplication;
import com.obnomex.mobile.billing.model.GameBillingData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.BillingRequest;
import unnamed.BillingResponse;
import unnamed.CheckBillingRequest;
import unnamed.ConfirmNotificationsRequest;
import unnamed.ConfirmRequest;
import unnamed.PurchaseInfoThread;
import unnamed.PurchaseInformationRequest;
import unnamed.Purchase;
import unnamed.ResponseHandler;
import unnamed.RestoreRequest;
import unnamed.WalletDatabase;

/**
 * This class is the client-side stub for interacting with the remote
 * MarketBillingService.
 */
public abstract class BillingService extends Service implements ServiceConnection {

    private static final String LOG_TAG = "BillingService";

    /**
     * The service connection to the remote MarketBillingService.
     */
    private static IMarketBillingService marketBillingService;

    /**
     * A list of pending requests that are waiting to be sent to the MarketBillingService.
     */
    private static LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();

    /**
     * A map of all requests that have been sent to the MarketBillingService and have not been responded to yet, keyed by request id.
     */
    private static HashMap<Long, BillingRequest> requestsById = new HashMap<Long, BillingRequest>();

    /**
     * Any Date fields written into the developer payload use this pattern. Whatever reads the
     * payload must parse the same pattern.
     */
    private static final String DATE_FORMAT = "ddMMyyyyhhss";

    public WalletDatabase billingConfig;

    /**
     * This reads CandyApplication.instance when constructed, so the application instance must
     * already exist.
     */
    public BillingService() {
        billingConfig = CandyApplication.instance.notifier;
    }

    /**
     * Returns the value it was given.
     */
    public static IMarketBillingService setMarketBillingService(IMarketBillingService marketBillingService) {
        BillingService.marketBillingService = marketBillingService;
        return marketBillingService;
    }

    public static void deliverPurchases(BillingService service, int startId, ArrayList purchases) {
        service.handlePurchases(startId, purchases);
    }

    public static boolean bindMarketService(BillingService service) {
        return service.bindToMarketService();
    }

    public static IMarketBillingService getMarketBillingService() {
        return marketBillingService;
    }

    /**
     * Returns the live shared queue, not a copy. Callers change the same queue this class drains.
     */
    public static LinkedList getPendingRequests() {
        return pendingRequests;
    }

    /**
     * Returns the live map of sent requests. Entries are removed as responses arrive.
     */
    public static HashMap getRequestsById() {
        return requestsById;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void wrapContext(Context context) {
        // ContextWrapper allows a base context to be attached only once. A second call throws
        // IllegalStateException.
        attachBaseContext(context);
    }

    /**
     * This is the entry point for all requests to the BillingService. This method is called by the Android system for each startService call on this service.
     */
    public void onStart(Intent intent, int startId) {
        handleCommand2(intent, startId);
    }

    public void handleCommand2(Intent intent, int startId) {
        // A null intent or an unknown action does nothing. Those start ids are never passed to
        // stopSelf.
        if (intent != null) {
            String action = intent.getAction();
            Log.i(LOG_TAG, "handleCommand() action: " + action);
            if ("com.obnomex.mobile.billing.CONFIRM_NOTIFICATION".equals(action)) {
                String[] notifyIds = intent.getStringArrayExtra("notification_id");
                confirmNotifications(startId, notifyIds);
            } else if ("com.obnomex.mobile.billing.GET_PURCHASE_INFORMATION".equals(action)) {
                String notifyId = intent.getStringExtra("notification_id");
                // If the extra is missing, this sends a one-element array holding null.
                requestPurchaseInformation(startId, new String[]{notifyId});
            } else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
                String signedData = intent.getStringExtra("inapp_signed_data");
                String signature = intent.getStringExtra("inapp_signature");
                handlePurchaseStateChanged(startId, signedData, signature);
            } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
                // A missing id becomes -1, which is looked up like any other id and reported as
                // not found.
                long requestId = intent.getLongExtra("request_id", -1);
                // A missing response code is treated as RESULT_ERROR.
                int responseCodeIndex = intent.getIntExtra("response_code", BillingResponse.RESULT_ERROR.ordinal());
                BillingResponse responseCode = BillingResponse.fromValue(responseCodeIndex);
                checkResponseCode2(requestId, responseCode);
            }
        }
    }

    /**
     * Binds to the MarketBillingService and returns true if the bind succeeded.
     *
     * @return true if the bind succeeded; false otherwise
     */
    private boolean bindToMarketService() {
        try {
            // Binding is asynchronous. True only means the bind started; the queue is drained
            // later in onServiceConnected.
            boolean bindResult = bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"), this,
                    Context.BIND_AUTO_CREATE);
            if (bindResult) {
                return true;
            } else {
                Log.e(LOG_TAG, "Could not bind to service.");
            }
        } catch (SecurityException e) {
            // A SecurityException is handled the same way as a refused bind.
            Log.e(LOG_TAG, "Security exception: " + e);
        }
        return false;
    }

    public boolean restoreTransactions() {
        return new CheckBillingRequest(this).runRequest();
    }

    public boolean requestPurchase(String productId, GameBillingData gameBillingData) {
        // The purchase data goes to the store as pretty-printed JSON in the developer payload.
        Gson json = new GsonBuilder().setDateFormat(DATE_FORMAT).setPrettyPrinting().create();
        String developerPayload = json.toJson(gameBillingData);
        return new RestoreRequest(this, productId, developerPayload).runRequest();
    }

    public boolean checkBillingSupported() {
        return new ConfirmRequest(this).runRequest();
    }

    private boolean confirmNotifications(int startId, String[] notifyIds) {
        return new ConfirmNotificationsRequest(this, startId, notifyIds).runRequest();
    }

    private boolean requestPurchaseInformation(int startId, String[] notifyIds) {
        return new PurchaseInformationRequest(this, startId, notifyIds).runRequest();
    }

    private void handlePurchaseStateChanged(int startId, String signedData, String signature) {
        Log.i(LOG_TAG, "purchase state changed");
        String publicKey = getPublicKey();
        Log.i(LOG_TAG, "verifying purchases");
        new PurchaseInfoThread(this, publicKey, signedData, signature, startId).start();
    }

    public abstract String getPublicKey();

    /**
     * Posts the state change of each verified purchase and confirms the notifications that came with them.
     */
    private void handlePurchases(int startId, ArrayList<Purchase> arrayList) {
        // Null means nothing to post. No notifications are confirmed.
        if (arrayList == null) {
            Log.i(LOG_TAG, "no purchases found");
        } else {
            ArrayList<String> notifyList = new ArrayList<String>();
            // Every purchase is posted. Only those carrying a notificationId are confirmed, in one
            // batch after the loop.
            for (Purchase purchase : arrayList) {
                if (purchase.notificationId != null) {
                    notifyList.add(purchase.notificationId);
                }
                Log.i(LOG_TAG, "handling purchase response " + purchase.productId);
                ResponseHandler.postPurchaseStateChange(this, purchase.purchaseState, purchase.productId, purchase.orderId, purchase.purchaseTime, purchase.developerPayload);
            }
            if (!notifyList.isEmpty()) {
                String notifyIds[] = notifyList.toArray(new String[notifyList.size()]);
                confirmNotifications(startId, notifyIds);
            }
        }

    }

    /**
     * Hands the response code to the sent request with the given id and removes that request.
     *
     * @param requestId     the id of the request the response belongs to
     * @param responseCode  the response code received for the request
     */
    private void checkResponseCode2(long requestId, BillingResponse responseCode) {
        Log.i(LOG_TAG, "checkResponseCode(): " + requestId + ", " + responseCode);
        BillingRequest request = requestsById.get(requestId);
        if (request == null) {
            Log.i(LOG_TAG, "no request found with that id");
        } else {
            Log.i(LOG_TAG, request.getClass().getSimpleName() + ": " + responseCode);
            request.responseCodeReceived(responseCode);
        }
        // The id is removed whether or not it was found, so a repeated response for the same id
        // finds nothing.
        requestsById.remove(requestId);
    }

    /**
     * Runs through the pending request queue and removes each request at the head of the queue that could be run. If a request cannot be run yet,
     * this method binds to the MarketBillingService; if no requests are left, it stops the service.
     */
    private void runNextRequest() {
        // This tracks the highest start id that has run. stopSelf(int) stops the service only if
        // that id is still the latest start, so a newer start keeps it alive. Example: start ids 3
        // and 5 give stopSelf(5).
        int lastStartId = -1;
        BillingRequest request;
        // The queue is FIFO. It stops at the first request that cannot run, so later requests keep
        // their order and wait for the bind.
        while ((request = pendingRequests.peek()) != null) {
            if (request.runIfConnected()) {
                pendingRequests.remove();
                if (lastStartId < request.getStartId()) {
                    lastStartId = request.getStartId();
                }
            } else {
                bindToMarketService();
                return;
            }
        }
        // If no request ran, the service is not stopped.
        if (lastStartId >= 0) {
            stopSelf(lastStartId);
        }
    }

    /**
     * The implementation for {@link ServiceConnection#onServiceConnected}. Sets the {@link #marketBillingService} field and calls {@link #runNextRequest()}.
     *
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder must be stored before draining the queue, because queued requests run against
        // it.
        marketBillingService = IMarketBillingService.Stub.asInterface(iBinder);
        runNextRequest();
    }

    /**
     * The implementation for {@link ServiceConnection#onServiceDisconnected}. Sets the {@link #marketBillingService} field and logs a warning indicating that the
     * service has disconnected.
     *
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.w(LOG_TAG, "Billing service disconnected");
        marketBillingService = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Other components cannot bind to this service.
        return null;
    }

    public void disconnect() {
        try {
            // unbindService throws IllegalArgumentException when not bound. Catching it lets
            // disconnect be called at any time.
            unbindService(this);
        } catch (IllegalArgumentException ex) {

        }
    }

}
