/*
 * Caps pooled connections at five per route, the same for every route.
 */
package unnamed;

import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;

final class MaxConnectionsPerRoute implements ConnPerRoute {

    @Override
    public int getMaxForRoute(HttpRoute route) {
        return 5;
    }
}
