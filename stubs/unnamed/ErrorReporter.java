// Stand-in for the SMS payment SDK's error reporter, a library copy in unnamed (not served): writes to the Android log.
package unnamed;

import android.util.Log;

public final class ErrorReporter {

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
