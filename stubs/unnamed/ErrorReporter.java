package unnamed;

import android.util.Log;

/**
 * Writes the analytics internals' errors and debug messages to the Android log.
 */
public final class ErrorReporter {

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
