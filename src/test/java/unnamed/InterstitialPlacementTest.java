package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The panel after a level ("nextLvl"), picked under the shipped config's limiters and the paid state. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialPlacementTest extends RunningGameTest {

    @Test
    public void freePlayerGetsAPanelEveryThirdLevelAndAPaidPlayerNone() throws Exception {
        // the launcher's start inits the panels, with the remote config fetched from the server stand-in
        PlatformIntegration ads = game().getAds();
        final List<String> shown = new ArrayList<String>();
        ResultCallback level = new ResultCallback() {
            public void onResult(String result) {
                shown.add("done:" + result);
            }

            public void onError(String panelId) { // called with the panel's id when it opens
                shown.add("panel:" + panelId);
            }
        };

        // a new player is not paid; one ask per level end, and "everyThird" (c=3, doubled) lets the sixth through
        for (int i = 1; i < 6; i++) {
            assertFalse(ads.showAd("nextLvl", level));
        }
        assertTrue(ads.showAd("nextLvl", level));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.get(0), Arrays.asList("panel:ad", "panel:upgrade").contains(shown.get(0)));
        assertFalse(ads.showAd("nextLvl", level)); // counting starts over after a show

        // the next start of a full-version player: CandyActivity's properties with the paid state
        Properties props = new Properties();
        props.setProperty("i12l.paid", "true");
        props.setProperty("i12l.configFile", "config/i12l-local-config.json");
        props.setProperty("i12l.adMobKey", "YOUR_ADMOB_KEY");
        props.setProperty("ph.token.key", "YOUR_PH_TOKEN_KEY");
        props.setProperty("ph.secret.key", "YOUR_PH_SECRET_KEY");
        InterstitialManager.getInstance().init(LocaleManager.getLocale().toString(), props, activity);
        int asked = shown.size();
        for (int i = 0; i < 12; i++) {
            assertFalse(ads.showAd("nextLvl", level));
        }
        assertEquals(asked, shown.size());
    }
}
