// Stand-in for the InMobi ad-tracker's status store, a library copy in unnamed (not served): values go to shared preferences.
package unnamed;

import android.content.Context;

class StatusReporter {

    static void putValue(Context context, String file, String key, String value) {
        if (context != null) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
        }
    }
}
