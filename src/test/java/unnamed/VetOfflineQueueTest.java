package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.RunningGameTest.await;
import static unnamed.RunningGameTest.tracked;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** A tracking event that fails to send while the server is down is queued and sent at the next session. */
@RunWith(RobolectricTestRunner.class)
public class VetOfflineQueueTest {

    @Test
    public void eventTrackedWhileTheServerIsDownIsSentAtTheNextSession() throws Exception {
        AndroidApplication activity = Robolectric.buildActivity(AndroidApplication.class).create().get();
        RunningGameTest.resetServices();
        ServiceLocator.init(new KeyValueStore(activity), "config");
        ConfigProperties config = ServiceLocator.getInstance().getProperties();
        // as CandyActivity builds it
        VetTracker analytics = new VetTracker(activity, config.getProperty(ConfigKeys.vngAppCode), "FACEBOOK");
        final VetOfflineDao queue = new VetOfflineDao(activity);
        // opened here first, so the test's reads do not race the sender thread creating the table
        assertEquals(0, queue.getAll().size());

        GameServer.stop();
        try {
            analytics.trackEvent("level", "completed", "1-3");
            await(() -> queue.getAll().size() == 1);
        } finally {
            GameServer.start();
        }
        assertTrue(queue.getAll().values().iterator().next().contains("data=events_%7C_level_%7C_completed_%7C_1-3"));

        analytics.trackSession(); // the next start
        await(() -> tracked("events_|_level_|_completed_|_1-3"));
        assertEquals(0, queue.getAll().size());

        TimeZone zone = TimeZone.getDefault();
        // an event in the afternoon, local time, is sent with the hour of a 24-hour clock
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((15 - LocalTime.now(ZoneOffset.UTC).getHour() + 36) % 24 - 12)));
        try {
            analytics.trackEvent("level", "completed", "1-4");
            await(() -> tracked("events_|_level_|_completed_|_1-4"));
        } finally {
            TimeZone.setDefault(zone);
        }
        for (Map<String, String> request : GameServer.getVetRequests()) {
            if ("events_|_level_|_completed_|_1-4".equals(request.get("data"))) {
                assertTrue(request.get("date"), Integer.parseInt(request.get("date").substring(11, 13)) >= 13);
            }
        }
    }
}
