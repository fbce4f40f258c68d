/*
 * Returns a new mutable map on each call, holding one fixed game_activity entry whose value is a
 * comma-separated list of field names.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds analytics events parameteres map.
 */
public class AnalyticsParams {

    public static Map<String, String> buildParams(String eventName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_activity", "unique_mobile_id,user_id,real_date,socialplatform,");
        return params;
    }
}
