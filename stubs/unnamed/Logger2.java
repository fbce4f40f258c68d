// Stand-in for the InMobi ad-tracker's logger, a library copy in unnamed (not served): writes to the Android log at DEBUG.
package unnamed;

import android.util.Log;

class Logger2 {

    private static LogFlag level = LogFlag.NONE;

    static void setLevel(LogFlag flag) {
        level = flag;
    }

    static LogFlag getLevel() {
        return level;
    }

    static void debug(String tag, String msg) {
        if (level == LogFlag.DEBUG) {
            Log.d(tag, msg);
        }
    }

    static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
