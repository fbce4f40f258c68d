// Stand-in for the SMS payment SDK's event tracker, a library copy in unnamed (not served): hands each event to Statistics.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {

    public static void trackEvent(String event) {
        Statistics.addEvent(event, new HashMap<String, String>());
    }

    public static void trackEvent(String event, Map<String, String> params) {
        Statistics.addEvent(event, params);
    }

    public static void track(String event, Map<String, String> params) {
        Statistics.addEvent(event, params);
    }

    public static void log(String event) {
        Statistics.addEvent(event, new HashMap<String, String>());
    }
}
