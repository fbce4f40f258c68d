/*
 * A Runnable that takes the manager from a TrackingSession and calls AdManager2.access$2800 on it.
 * The session's context is read but not passed on.
 */
package unnamed;

import android.content.Context;

final class InitTask implements Runnable {
    private TrackingSession state;

    InitTask(TrackingSession trackingSession) {
        this.state = trackingSession;
    }

    public final void run() {
        AdManager2 manager = this.state.manager;
        Context context = this.state.context;
        AdManager2.access$2800(manager);
    }
}
