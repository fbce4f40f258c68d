package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Records payment events, with optional parameters, in the current Statistics session. Events
 * outside a session are dropped.
 */
public final class EventTracker {

    public static void trackEvent(String event) {
        trackEvent(event, new HashMap<String, String>());
    }

    /**
     * The parameters are copied when recorded, so later changes to the map do not reach the event.
     */
    public static void trackEvent(String event, Map<String, String> params) {
        Statistics.addEvent(event, params);
    }

    public static void track(String event, Map<String, String> params) {
        trackEvent(event, params);
    }

    public static void log(String event) {
        trackEvent(event);
    }
}
