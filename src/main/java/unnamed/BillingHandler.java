/*
 * Turns purchase messages into billing requests. handleMessage unpacks a BillingDto, and
 * requestPurchase builds a GameBillingData for the current user and passes it to the
 * BillingService; a dialog is shown when the service returns false. The constructor runs
 * restoreOnStart, so the billing check and the restoring toast happen before any message is
 * handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obnomex.candy.CandyActivity;
import com.obnomex.candy.R;
import com.obnomex.mobile.billing.BillingService;
import com.obnomex.mobile.billing.model.GameBillingData;

public class BillingHandler extends Handler {

    /**
     * Messages to handle
     */
    public static final int MSG_PURCHASE_COMPLETE = 0;
    public static final int MSG_PURCHASE_CANCELLED = 1;
    public static final int MSG_RESTORE_STARTED = 2;
    public static final int MSG_PURCHASE_FAILED = 10;
    public static final int MSG_RESTORE_FINISHED = 3;
    public static final int MSG_SHOW_DIALOG = 4;
    public static final int MSG_DISMISS_DIALOG = 5;
    public static final int MSG_REFRESH = 6;
    private static final String PAYMENT_METHOD = "CPM";

    private static final String FULL_VERSION_SKU = "FULLV";
    private static final String CURRENCY = "USD";

    private static final String LOG_TAG = "BillingHandler";
    private String pendingOrder = null;
    private CandyActivity activity;
    private BillingService billingService;

    /**
     * Constructs a new BillingHandler instance; billing starts with a restore of earlier purchases.
     */
    public BillingHandler(CandyActivity context, BillingService billingService) {
        super();
        this.activity = context;
        this.billingService = billingService;
        restoreOnStart();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, whatever its what code, is read as a purchase. The sender must put a
        // BillingDto under the key dto: Bundle.getSerializable returns null for a missing key, and
        // the next line would then throw NullPointerException.
        BillingDto billingDto = (BillingDto) msg.getData().getSerializable("dto");
        requestPurchase(billingDto.getAmount(), billingDto.getProductId());
    }

    private void requestPurchase(int coins, String productId) {
        AppServices serviceLocator = ServiceLocator.getInstance();
        SessionTokens socialManager = serviceLocator.getClient();
        Long userId = socialManager.getVgnId();

        // A missing user id is sent as 0 rather than null.
        if (null == userId) {
            userId = Long.valueOf(0);
        }

        GameBillingData billingData = new GameBillingData(userId, 0L, coins, CURRENCY, FULL_VERSION_SKU, 1, PAYMENT_METHOD);
        boolean billingSupported = billingService.requestPurchase(productId, billingData);

        // When requestPurchase returns false, the activity's dialog 2 is shown; no other outcome
        // is reported here.
        if (!billingSupported) {
            this.activity.showDialog(2);
        }

    }

    private void restoreOnStart() {
        // Call restore transactions
        restoreTransactions();
        // With autoRestore set, the full version is granted at once, without waiting for the
        // restore started above to report back.
        if (GameSettings.autoRestore) {
            this.activity.onFullVersionGranted();
        }
    }

    /**
     * Restores previously bought items.
     */
    public void restoreTransactions() {
        this.billingService.checkBillingSupported();
        Toast.makeText(this.activity, R.string.restoring_transactions, Toast.LENGTH_LONG).show();
    }


}
