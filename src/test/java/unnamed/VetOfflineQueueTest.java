package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tracker's offline queue: what could not be sent is kept until it is sent and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CandyApplication compiles
public class VetOfflineQueueTest {

    @Test
    public void queuedUrlsAreKeptUntilTheirRangeIsDeleted() {
        VetOfflineDao queue = new VetOfflineDao(RuntimeEnvironment.getApplication());
        assertTrue(queue.insert("http://127.0.0.1/vet?e=1"));
        assertTrue(queue.insert("http://127.0.0.1/vet?e=2"));
        assertTrue(queue.insert("http://127.0.0.1/vet?e=3"));

        Map<Integer, String> all = queue.getAll();
        assertEquals(3, all.size());
        assertEquals("http://127.0.0.1/vet?e=2", all.get(2));

        queue.deleteIdRange(1, 2);
        assertEquals(1, queue.getAll().size());
        assertEquals("http://127.0.0.1/vet?e=3", queue.getById(3).get(3));
    }
}
