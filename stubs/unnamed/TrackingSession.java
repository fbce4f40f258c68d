// Stand-in for the analytics agent's session holder, a library copy in unnamed (not served): the manager and context its tasks read.
package unnamed;

import android.content.Context;

final class TrackingSession {
    AdManager2 manager;
    Context context;
}
