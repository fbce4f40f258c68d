package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.obnomex.commons.mobile.rank.RemoteRankingService;
import com.obnomex.commons.mobile.vgn.RemoteVgnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/**
 * The highscore upload's error paths against the server stand-in (the upload after a won level is
 * in LevelPlayTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RankingUploadTest {

    private SessionTokens tokens;
    private ConfigProperties config;
    private BillingConnection vgn;
    private RankingService ranking;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        AndroidApplication activity = Robolectric.buildActivity(AndroidApplication.class).create().get();
        RunningGameTest.resetServices();
        ServiceLocator.init(new KeyValueStore(activity), "config");
        tokens = ServiceLocator.getInstance().getClient();
        config = ServiceLocator.getInstance().getProperties();
        // as BaseGame builds them
        vgn = new RemoteVgnService(config.getProperty("vgn.url"), config.getProperty(ConfigKeys.vngAppCode));
        ranking = new RemoteRankingService(config.getProperty("ranking.url"), config.getProperty("ranking.secret"));
    }

    @Test
    public void failedLoginAndBadChecksumTakeTheErrorPath() {
        int id = 48;
        try {
            vgn.setEnabled(true); // no Facebook token saved: the server refuses the login
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("Unable to login into vgn"));
        }
        assertFalse(vgn.isEnabled());

        tokens.setFbAccessToken("fb-token-2");
        tokens.setFbSocialId("100002");
        vgn.setEnabled(false);
        try {
            new RemoteRankingService(config.getProperty("ranking.url"), "not-the-secret").addRankRow(id, 99);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("INVALID_CHECKSUM"));
        }
        assertNull(GameServer.getRankValue(id, tokens.getVgnId()));
    }
}
