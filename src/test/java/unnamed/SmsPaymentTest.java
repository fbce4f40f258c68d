package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obnomex.candy.sms.CandyCoinsSMSPaymentActivity;
import com.obnomex.candy.sms.CandyPaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SMS payments: the game's launcher starts the payment screens; the payment status broadcast,
 * sent here the way the SDK's PaymentMessage sends it, credits the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsPaymentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        KeyValueStore.cache = null; // the store's cache lives as long as the process
    }

    @Test
    public void launcherStartsTheCoinAndTheKingdomPaymentScreens() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentLauncher launcher = new PaymentLauncher(game);

        launcher.onEvent();
        assertEquals(CandyCoinsSMSPaymentActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        launcher.onEvent(5);
        Intent kingdomIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(CandyPaymentActivity.class.getName(), kingdomIntent.getComponent().getClassName());
        assertEquals(5, kingdomIntent.getIntExtra("kingdom", 0));
    }

    @Test
    public void billedStatusCreditsTheCreditAmountAndFailedNothing() {
        PermissionUtils.enablePaymentBroadcast(app, "com.obnomex.candy.PAYMENT_BROADCAST_PERMISSION");

        broadcast("Buy coins", "50", "CONFIRMED");
        assertEquals(90, new CoinWallet(new WalletDatabase(app)).getBalance());
        assertEquals(1, app.getSharedPreferences(app.getPackageName(), 0).getInt("pmtsSms", 0));

        broadcast("Buy coins", "50", "BILLFAIL");
        assertEquals(90, new CoinWallet(new WalletDatabase(app)).getBalance());
        assertEquals(1, app.getSharedPreferences(app.getPackageName(), 0).getInt("pmtsSms", 0));
    }

    @Test
    public void billedKingdomPaymentUnlocksTheKingdom() {
        PermissionUtils.enablePaymentBroadcast(app, "com.obnomex.candy.PAYMENT_BROADCAST_PERMISSION");

        broadcast("unlockKingdom-5", null, "CONFIRMED");
        // the kingdom manager unlocks a kingdom marked so at its next check (unlockPending)
        assertTrue(new ProgressRepository(new KeyValueStore(app)).isKingdomLevelUnlockedMessage(5));
        assertEquals(40, new CoinWallet(new WalletDatabase(app)).getBalance());
    }

    private void broadcast(String product, String creditAmount, String billingResult) {
        PaymentMessage message = new PaymentMessage();
        message.productName = product;
        message.creditAmount = creditAmount;
        message.applyBillingResult(billingResult);
        message.broadcastIfChanged(app);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
