package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beltetor.sdk.response.PurchaseSucceededResponse;
import com.beltetor.sdk.rewards.GetJarReceiver;
import com.obnomex.candy.CandyApplication;
import com.obnomex.candy.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * GetJar: a purchase result, delivered here the way the SDK delivers it (to GetJarReceiver, naming
 * the context the application set up), is granted by the rewards receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class GetJarRewardsTest {

    private CandyApplication app;
    private MainActivity activity;
    private ProgressRepository progress;
    private PlatformBridge2 bridge;

    /** Wires the receiver the way the game's start does, over the game's own bridge and kingdoms. */
    @Before
    public void startGame() {
        KeyValueStore.cache = null; // the store's cache lives as long as the process
        app = CandyApplication.instance;
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        KeyValueStore store = new KeyValueStore(activity);
        progress = new ProgressRepository(store);
        ServiceLocator.init(store, "config");
        TrackingManager tracker = new TrackingManager();
        tracker.init(activity, "config/tracking-local-config.json");
        bridge = new PlatformBridge2(activity, tracker, null, store, progress, null, new PlatformBridge(activity),
                new BaseAdManager(progress), null, new PaymentLauncher(activity));
        CandyGame game = new CandyGame(bridge, store, progress);
        app.rewardsReceiver.setRewardHandler(bridge);
        app.rewardsReceiver.setLevelHandler(game.getProgressManager());
        CandyAssets.getInstance().onResume(); // as the game's create does
    }

    @After
    public void endProcess() {
        FullVersionSecurity.disableFullVersion(progress); // its cache lives as long as the process
    }

    @Test
    public void purchasesGrantKingdomFullVersionLevelAndCoins() {
        progress.saveBuyLevel(2, 7, 1234); // the level offered for sale

        purchase("candy.kingdom_5");
        assertTrue(progress.isKingdomUnlocked(5) && progress.isKingdomLevelUnlocked(5));

        purchase("candy.full_version");
        assertTrue(progress.get2("fullVersionKey").length() > 0);
        assertTrue(FullVersionSecurity.isFullVersion(app, progress));
        assertEquals(40 + 150, bridge.getCurrency());

        purchase("candy.level_getjar");
        assertEquals(Long.valueOf(1234), progress.getLevelScores(2).get(7));
        assertEquals(3, progress.getLevelStars(2, 7));

        purchase("candy.coins_100_free");
        assertEquals(40 + 150 + 10, new CoinWallet(new WalletDatabase(app)).getBalance());
        assertEquals(4, app.getSharedPreferences(app.getPackageName(), 0).getInt("pmtsGetJar", 0));
    }

    private void purchase(String productId) {
        Intent result = new Intent();
        result.putExtra("getjarContextId", app.getJarContext.getCommContextId());
        result.putExtra("response", new PurchaseSucceededResponse(productId, 1));
        new GetJarReceiver().onReceive(app, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
