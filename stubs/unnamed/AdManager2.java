// Stand-in for the analytics agent's core class, a library copy in unnamed (not served): it opens no session and sends nothing.
package unnamed;

import android.content.Context;

final class AdManager2 {

    static final AdManager2 instance = new AdManager2();

    boolean initialized;

    /**
     * Crashes are not reported anywhere.
     */
    void onUncaughtException(Throwable throwable) {
    }

    /** Initialization: only marks the manager initialized. */
    static void access$2100(AdManager2 manager, Context context) {
        manager.initialized = true;
    }

    /** Session start: no session is opened. */
    static void access$2200(AdManager2 manager, Context context, boolean force) {
    }

    /** Deferred start-up work: nothing to do. */
    static void access$2800(AdManager2 manager) {
    }
}
