// Stand-in for the InMobi analytics SDK (not served): no session is opened and no event is sent.
package unnamed;

import android.content.Context;

public class InmobiAnalytics {

    private static final InmobiAnalytics INSTANCE = new InmobiAnalytics();

    public static InmobiAnalytics getInstance() {
        return INSTANCE;
    }

    public void startSession(Context context, String key) {
    }

    public void trackEvent(String event) {
    }
}
