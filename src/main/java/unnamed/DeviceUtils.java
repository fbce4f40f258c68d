/*
 * Static helpers that query the device model, telephony, connectivity and system settings through
 * platform system services. Where a service is unavailable, most of them return a fallback such as
 * null, the -1 operator codes, false or "wifi". One static ServiceStateListener, installed by
 * startServiceListening, feeds isServiceAvailable, which reports in service until a state arrives.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceUtils {
    /**
     * Null until startServiceListening runs. It is replaced, not reused, on each call.
     */
    private static ServiceStateListener serviceListener = null;

    // Lists of mobile and tablet devices
    private static final String[] tabletModels = {};
    private static final String[] phoneModels = {};

    public static boolean isTablet(final Context context) {
        // Tablet names are checked before phone names, by substring match on the lower-cased
        // model. With both lists empty as declared, the result always comes from the screen-size
        // bucket, where only XLARGE counts as a tablet.
        String lowerCaseModel = Build.MODEL.toLowerCase();

        // check tablets
        for (String model : tabletModels) {
            if (lowerCaseModel.contains(model)) {
                return true;
            }
        }

        // check phones
        for (String model : phoneModels) {
            if (lowerCaseModel.contains(model)) {
                return false;
            }
        }

        // detect by screen layout
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Null when there is no telephony service. Otherwise it returns whatever getLine1Number gives,
     * which can itself be null or empty.
     */
    public static String getPhoneNumber(final Context context) {
        TelephonyManager systemService =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (systemService == null) {
            return null;
        } else {
            return systemService.getLine1Number();
        }
    }

    public static boolean hasSimCard(final Context context) {
        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only when a telephony service exists and the SIM operator string is non-empty.
        return !(systemService == null) && !TextUtils.isEmpty(systemService.getSimOperator());
    }

    public static MobileOperator getMobileOperator(final Context context) {
        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String mobileOperator =
                systemService != null ? systemService.getSimOperator() : null
        ;

        MobileOperator info = new MobileOperator();
        // The SIM operator string is a 3-digit MCC followed by a 2- or 3-digit MNC, so only
        // lengths 5 and 6 are parsed. For example, "12345" gives mcc 123 and mnc 45, and "12305"
        // gives mnc 5. Any other length leaves both at -1. Non-digit characters make parseInt
        // throw.
        if (mobileOperator != null && mobileOperator.length() > 4 && mobileOperator.length() < 7) {
            info.mcc = Integer.parseInt(mobileOperator.substring(0, 3), 10);
            info.mnc = Integer.parseInt(mobileOperator.substring(3, mobileOperator.length()), 10);
        }

        return info;
    }

    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager systemService
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo net = systemService.getActiveNetworkInfo();
        // A network that is still connecting also counts as connected.
        return net != null && net.isConnectedOrConnecting();
    }

    public static String getAndroidId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Tablets always use ANDROID_ID. Other devices use the subscriber ID and fall back to
     * ANDROID_ID only when it is null, which includes the case with no telephony service. An empty
     * string is not replaced.
     */
    public static String getSubscriberId(final Context context) {
        String result;
        if (!isTablet(context)) {
            TelephonyManager systemService =
                    (TelephonyManager) context.getSystemService(
                            Context.TELEPHONY_SERVICE
                    );
            result = systemService != null ? systemService.getSubscriberId() : null;
            if (result == null) {
                result = getAndroidId(context);
            }
        } else {
            result = getAndroidId(context);
        }
        return result;
    }

    /**
     * Check network type
     */
    public static String getNetworkType(final Context context) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        // Reports "mobile" only for an active network of TYPE_MOBILE. No service, no active
        // network or any other type all give "wifi".
        return systemService != null
                && systemService.getActiveNetworkInfo() != null
                && systemService.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE
                ? "mobile"
                : "wifi";
    }

    /**
     * Check if device is in flight/airplane mode
     */
    public static boolean isAirplaneModeOn(final Context context) {
        // The 0 fallback means a missing setting reads as airplane mode off.
        return Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON,
                0
        ) != 0;
    }

    /**
     * Check if the phone is in service
     */
    public static boolean isServiceAvailable() {
        // assume service is there if no data from listener
        return serviceListener == null ||
                !serviceListener.hasServiceState ||
                serviceListener.serviceState == ServiceState.STATE_IN_SERVICE;
    }

    public static void startServiceListening(final Context context) {
        TelephonyManager systemService =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The new listener is stored even when there is no telephony service. It is then never
        // registered, so hasServiceState stays false and isServiceAvailable keeps returning true.
        ServiceStateListener previous = serviceListener;
        serviceListener = new ServiceStateListener();
        if (systemService != null) {
            if (previous != null) {
                // Unregisters the previous listener so that only the new one receives
                // service-state callbacks.
                systemService.listen(previous, PhoneStateListener.LISTEN_NONE);
            }
            systemService.listen(serviceListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        }
    }
}
