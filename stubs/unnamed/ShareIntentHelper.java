// Stand-in for the support library's up-navigation on API 16+ (not served): hands on to the platform's Activity methods.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

final class ShareIntentHelper {

    private ShareIntentHelper() {
    }

    static Intent resolveIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    static boolean canHandle(Activity activity, Intent intent) {
        return activity.shouldUpRecreateTask(intent);
    }

    static void launch(Activity activity, Intent intent) {
        activity.navigateUpTo(intent);
    }

    static String resolveLabel(ActivityInfo info) {
        return info.parentActivityName;
    }
}
