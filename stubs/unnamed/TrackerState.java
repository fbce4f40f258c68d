// Stand-in for the InMobi ad-tracker's shared state, a library copy in unnamed (not served): no goal is ever sent, so no status arrives.
package unnamed;

import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

class TrackerState {

    static final AtomicBoolean awaitingResponse = new AtomicBoolean(false);
    static QueuedGoal currentGoal;
    static WebView webView;

    /**
     * The status format is not known here: every status is unreadable (null).
     */
    static StatusResponse parseStatus(String status) {
        return null;
    }

    static void storeIatIds(String iatIds) {
        StatusReporter.putValue(GoalStore.getContext(), "IMAdTrackerStatusUpload", "iat_ids", iatIds);
    }
}
