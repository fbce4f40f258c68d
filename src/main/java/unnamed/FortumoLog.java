/*
 * Gates every logging method behind the static enabled flag, writing to the Android log under one
 * fixed tag and returning the Log call's result, or 0 when nothing is written. The variants that
 * take a Throwable, and reportError, also send the exception's message and stack trace to
 * EventTracker as an "Unhandled error" event.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;

public final class FortumoLog {
    /**
     * Off by default, so nothing is logged or tracked until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        FortumoLog.enabled = enabled;
    }

    public static int debug(String message) {
        return enabled && message != null ? Log.d("FortumoInApp", message) : 0;
    }

    public static int error(String message) {
        return enabled && message != null ? Log.e("FortumoInApp", message) : 0;
    }

    public static int logError(String message, Throwable throwable) {
        if (enabled && message != null && throwable != null) {
            reportCrash(throwable);
            return Log.e("FortumoInApp", message, throwable);
        } else {
            return 0;
        }
    }

    public static int warn(String message) {
        return enabled && message != null ? Log.w("FortumoInApp", message) : 0;
    }

    public static int warnWithError(String message, Throwable throwable) {
        if (enabled && message != null && throwable != null) {
            reportCrash(throwable);
            return Log.w("FortumoInApp", message, throwable);
        } else {
            return 0;
        }
    }

    public static void reportError(Throwable e) {
        if (enabled && e != null) {
            Log.e("FortumoInApp", "Something seems to have gone horribly wrong.", e);
            reportCrash(e);
        }
    }

    /**
     * Only reached from enabled paths with a non-null throwable. Arrays.toString renders the stack
     * frames as one bracketed, comma-separated string, and getMessage may be null, which HashMap
     * stores as a null value.
     */
    private static final void reportCrash(Throwable e) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("Error message", e.getMessage());
        eventData.put("Error stacktrace", Arrays.toString(e.getStackTrace()));
        EventTracker.track("Unhandled error", eventData);
    }
}
