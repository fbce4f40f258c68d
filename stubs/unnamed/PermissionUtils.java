// Stand-in for the SMS payment SDK's broadcast permission helper (not served): keeps the permission PaymentMessage checks.
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class PermissionUtils {

    public static void enablePaymentBroadcast(Context context, String permission) {
        context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE).edit()
                .putString("broadcast_permission", permission).commit();
    }

    public static boolean hasPermission(Context context) {
        return !TextUtils.isEmpty(context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE)
                .getString("broadcast_permission", null));
    }
}
