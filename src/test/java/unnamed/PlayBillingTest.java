package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IMarketBillingService;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obnomex.candy.R;
import com.obnomex.candy.billing.CandyBillingService;
import com.obnomex.mobile.billing.BillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GameServer;

/**
 * Play billing as the launcher builds it. The test plays the store: its market service is what the
 * app binds, and it answers through broadcasts that Android hands to the manifest's receiver, which
 * starts the billing service.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBillingTest extends RunningGameTest {

    /** The store's side: records each request; answers with its response code and a request id. */
    static class Market extends IMarketBillingService.Stub {
        final List<Bundle> requests = new ArrayList<Bundle>();
        int responseCode = 0; // RESULT_OK

        public synchronized Bundle sendRequest(Bundle request) {
            requests.add(request);
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", responseCode);
            response.putLong("REQUEST_ID", requests.size());
            if ("REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST"))) {
                response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                        new Intent("checkout"), PendingIntent.FLAG_IMMUTABLE));
            }
            return response;
        }

        synchronized Bundle last(String method) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (method.equals(requests.get(i).getString("BILLING_REQUEST"))) {
                    return requests.get(i);
                }
            }
            return null;
        }
    }

    private Application app;
    private CandyGame game;
    private CandyBillingService service;
    private Market market;
    private int startId;

    /** The test's market is bound before the launcher starts, and with it billing. */
    @Before
    @Override
    public void startGame() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BillingService.setMarketBillingService(null);
        BillingService.getPendingRequests().clear();
        BillingService.getRequestsById().clear();
        market = new Market();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "MarketBillingService"), market);
        super.startGame();
        game = game();
        service = Robolectric.buildService(CandyBillingService.class).create().get();
        shadowOf(app).clearStartedServices();
    }

    @After
    public void tearDown() {
        resetProcessState();
    }

    /** The bound store, its request queues and the full-version flag are kept per process. */
    private void resetProcessState() {
        BillingService.setMarketBillingService(null);
        BillingService.getPendingRequests().clear();
        BillingService.getRequestsById().clear();
        FullVersionSecurity.disableFullVersion(game.getPreferences());
    }

    /** Sends a store broadcast and hands the commands the receiver started to the billing service. */
    private void deliver(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent command;
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            if (command.getComponent() == null) {
                continue; // the market binds are listed too
            }
            assertEquals(CandyBillingService.class.getName(), command.getComponent().getClassName());
            service.onStartCommand(command, 0, ++startId);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static JsonObject order(String notificationId, String orderId, String sku) {
        JsonObject order = new JsonObject();
        order.addProperty("notificationId", notificationId);
        order.addProperty("orderId", orderId);
        order.addProperty("packageName", "com.obnomex.candy");
        order.addProperty("productId", sku);
        order.addProperty("purchaseTime", 1000L);
        order.addProperty("purchaseState", 0);
        order.addProperty("developerPayload", "{}");
        return order;
    }

    private static Intent stateChanged(JsonObject... orders) {
        JsonObject data = new JsonObject();
        data.addProperty("nonce", 7);
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            list.add(order);
        }
        data.add("orders", list);
        Intent intent = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED");
        intent.putExtra("inapp_signed_data", data.toString());
        intent.putExtra("inapp_signature", "store-signature");
        return intent;
    }

    /** Boots to the main menu and taps its get-more area; returns the store's list of offer rows. */
    private ItemListGroup openStore() throws Exception {
        toMainMenu();
        tap(232, 228);
        frames(2);
        assertEquals("WalletScreen", game.getCurrentScreen().getName());
        return (ItemListGroup) field(game.getCurrentScreen(), "list");
    }

    /**
     * The purchase is verified on background threads that post back to the main looper; a little
     * longer, so that a wrong credit of another order would come in too.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        await(done);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStoreListsItsOffersAndABoughtCoinPackIsCreditedOnlyForTheOrdersTheServerValidates() throws Exception {
        String sku = activity.getString(R.string.buy_coins_100);
        ItemListGroup store = openStore();
        List<String> rows = new ArrayList<String>();
        for (Actor row : (List<Actor>) field(store, "children")) {
            Product2 offer = (Product2) row;
            rows.add(offer.getTitle() + " " + offer.getCategory() + " " + offer.getQuantity() + " " + offer.getPriceValue());
        }
        assertEquals(Arrays.asList(activity.getString(R.string.no_banners_app_id) + " FULL_APP 0 299",
                "free_coins OTHER 0 0", "sms_coins OTHER 0 0",
                sku + " COINS 100 99",
                activity.getString(R.string.buy_coins_220) + " COINS 220 199",
                activity.getString(R.string.buy_coins_350) + " COINS 350 299",
                activity.getString(R.string.buy_coins_650) + " COINS 650 499"), rows);

        for (Actor row : (List<Actor>) field(store, "children")) {
            if (sku.equals(((Product2) row).getTitle())) {
                Rectangle buy = ((Product2) row).getButton().getBounds(); // in the list's coordinates
                tap(buy.x + buy.width / 2, store.y + buy.y + buy.height / 2);
            }
        }
        assertEquals(sku, market.last("REQUEST_PURCHASE").getString("ITEM_ID"));

        GameServer.markPaid("coins-1");
        deliver(stateChanged(order("n-1", "coins-1", sku), order("n-2", "unpaid-1", activity.getString(R.string.buy_coins_650))));
        waitFor(() -> market.last("CONFIRM_NOTIFICATIONS") != null && game.getAds().getCurrency() != 40);
        assertEquals(140, game.getAds().getCurrency());
        assertEquals("[n-1]", Arrays.toString(market.last("CONFIRM_NOTIFICATIONS").getStringArray("NOTIFY_IDS")));
    }

    @Test
    public void theStartRestoresAndGrantsTheBoughtFullVersionAndAFailedRestoreChecksBillingSupport() throws Exception {
        // billing started with the launcher: one restore sent
        int restores = 0;
        for (Bundle request : market.requests) {
            restores += "RESTORE_TRANSACTIONS".equals(request.getString("BILLING_REQUEST")) ? 1 : 0;
        }
        assertEquals(1, restores);
        assertTrue(market.last("RESTORE_TRANSACTIONS").containsKey("NONCE"));

        GameServer.markPaid("full-1");
        // the sku the upgrade panel (PurchaseAppInterstitial) and the store sell
        deliver(stateChanged(order("n-3", "full-1", "full_version_v3")));
        waitFor(() -> FullVersionSecurity.isFullVersion(activity, game.getPreferences()));
        assertEquals(190, game.getAds().getCurrency()); // the full version brings 150 coins

        // the store answers the restore with an error and has no billing any more
        market.responseCode = 3;
        Intent response = new Intent("com.android.vending.billing.RESPONSE_CODE");
        response.putExtra("request_id", (long) market.requests.indexOf(market.last("RESTORE_TRANSACTIONS")) + 1);
        response.putExtra("response_code", BillingResponse.RESULT_ERROR.ordinal());
        deliver(response);
        assertNotNull(market.last("CHECK_BILLING_SUPPORTED"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aNotificationBroadcastMakesTheServiceBindTheMarketAndAskForThePurchase() {
        BillingService.setMarketBillingService(null); // as in a new process: the market is not bound yet
        Intent notify = new Intent("com.android.vending.billing.IN_APP_NOTIFY");
        notify.putExtra("notification_id", "n-42");
        deliver(notify);
        Bundle request = market.last("GET_PURCHASE_INFORMATION");
        assertEquals("[n-42]", Arrays.toString(request.getStringArray("NOTIFY_IDS")));
        assertEquals("com.obnomex.candy", request.getString("PACKAGE_NAME"));
        assertTrue(request.containsKey("NONCE"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
