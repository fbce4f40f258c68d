package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obnomex.candy.CandyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** A kingdom unlocked by a rewarded ad: the reward is claimed from the server and granted once, and refused when signed wrongly. */
@RunWith(RobolectricTestRunner.class)
public class FreeKingdomRewardTest extends RunningGameTest {

    /** The claim window is kept in minutes, so a claim in the same second as its minute starts is not due yet. */
    private static void pastMinuteStart() throws InterruptedException {
        while (System.currentTimeMillis() % 60000 < 1500) {
            Thread.sleep(100);
        }
    }

    @Test
    public void rewardIsClaimedAndUnlocksTheKingdomOnceAndIsRefusedWithAWrongSignature() throws Exception {
        CandyGame game = CandyActivity.getGameController(activity);
        String udid = ServiceLocator.getInstance().getClient().getInstallationId(); // the game's first-run id
        assertNotNull(udid);

        RewardService rewards = (RewardService) field(activity, "rewards");
        KeyValueStore store = new KeyValueStore(activity);

        long id = GameServer.addReward(udid, 1); // the ad network confirmed the watched ad
        pastMinuteStart();
        rewards.recordProduct("unlockKingdom-2"); // AndroidAdManager, when the rewarded ad is shown
        rewards.scheduleShortCheck();
        assertTrue(game.getPreferences().isKingdomUnlocked(2));
        assertEquals("" + id, store.getAll().get("PMTS_SRV_FLURRY_LAST_CLAIMED_REWARD_ID"));

        rewards.recordProduct("unlockKingdom-3");
        rewards.scheduleShortCheck(); // already claimed: nothing new
        assertFalse(game.getPreferences().isKingdomUnlocked(3));

        // a reward service as CandyActivity builds it, but with a wrong secret
        GameServer.addReward(udid, 1);
        ConfigProperties config = ServiceLocator.getInstance().getProperties();
        RewardService forged = new RewardService(store, new RemoteRewardSource(store, config.getProperty("payments.site.url"),
                config.getProperty("payments.appCode"), "not-the-secret"), (RewardConsumer) field(rewards, "rewardConsumer"));
        forged.recordProduct("unlockKingdom-3");
        try {
            forged.scheduleShortCheck();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("INVALID_SIGNATURE"));
        }
        assertFalse(game.getPreferences().isKingdomUnlocked(3));
    }
}
