// Stand-in for the SMS payment SDK's connection helper, a library copy in unnamed (not served): the type of the active connection.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectionInfo {

    /**
     * Such as "WIFI" or "MOBILE", or null when there is none.
     */
    public static String getBrc(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network == null ? null : network.getTypeName();
    }
}
