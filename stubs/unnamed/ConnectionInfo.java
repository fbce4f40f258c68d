package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connection the device is using, for the statistics session.
 */
public final class ConnectionInfo {

    /**
     * The type of the active connection, such as "WIFI" or "MOBILE", or null when there is none.
     */
    public static String getBrc(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network == null ? null : network.getTypeName();
    }
}
