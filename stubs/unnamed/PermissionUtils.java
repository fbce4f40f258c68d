package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Keeps the permission that payment status broadcasts are limited to, under "broadcast_permission"
 * in the "com.fortumo.android.PREFS" preferences, where PaymentMessage reads it.
 */
public final class PermissionUtils {

    public static void enablePaymentBroadcast(Context context, String permission) {
        context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE).edit()
                .putString("broadcast_permission", permission).commit();
    }

    /**
     * True once enablePaymentBroadcast has stored a permission; without one nothing is broadcast.
     */
    public static boolean hasPermission(Context context) {
        return !TextUtils.isEmpty(context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE)
                .getString("broadcast_permission", null));
    }
}
