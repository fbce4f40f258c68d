package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Launching an Android Activity: creating and launching an Intent and labelling an ActivityInfo.
 */
interface ActivityLauncher {
    boolean tryLaunch(Activity parentActivity, Intent intent);

    String getLabel(Context context, ActivityInfo info);

    Intent createIntent(Activity activity);

    void launch(Activity activity, Intent intent);

}
