/*
 * A Runnable that calls access$2100 with the context when manager.initialized is false, then
 * always calls access$2200 with the context and the force flag.
 */
package unnamed;

import android.content.Context;

final class ManagerStartTask implements Runnable {
    private AdManager2 manager;
    private Context context;
    private boolean force;

    ManagerStartTask(AdManager2 manager, Context context,
                     boolean force) {
        this.manager = manager;
        this.context = context;
        this.force = force;
    }

    public final void run() {
        if (!this.manager.initialized) {
            AdManager2.access$2100(this.manager, this.context);
        }
        AdManager2.access$2200(this.manager, this.context, this.force);
    }
}
