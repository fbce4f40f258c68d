package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obnomex.candy.sms.CandyCoinsSMSPaymentActivity;
import com.obnomex.candy.sms.CandyPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SMS payments: the game's launcher starts the payment screens; the payment status broadcast,
 * sent here the way the SDK's PaymentMessage sends it, credits the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsPaymentTest extends RunningGameTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsTheCoinAndTheKingdomPaymentScreens() {
        PaymentLauncher launcher = new PaymentLauncher(activity);

        launcher.onEvent();
        assertEquals(CandyCoinsSMSPaymentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        launcher.onEvent(5);
        Intent kingdomIntent = shadowOf(activity).getNextStartedActivity();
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
    public void kingdomPaidWhileTheGameWasAwayOpensWhenItResumes() throws Exception {
        toModeSelector();
        tap(((BoundedSprite) field(game().getCurrentScreen(), "storyButton")).getBounds());
        frames(2);
        KingdomSelectionScreen kingdoms = (KingdomSelectionScreen) game().getCurrentScreen();
        assertEquals(LevelState.LEVEL_LOCKED, kingdoms.assetGroup.levels.get(6).getLevel().getState());

        controller.pause(); // the SMS payment screen is in front
        PermissionUtils.enablePaymentBroadcast(app, "com.obnomex.candy.PAYMENT_BROADCAST_PERMISSION");
        broadcast("unlockKingdom-6", null, "CONFIRMED");
        controller.resume();
        frames(0.5);
        assertTrue(kingdoms.assetGroup.levels.get(6).getLevel().isAvailable());
        assertEquals(40, game().getAds().getCurrency());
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
