package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Up navigation to an Android Activity's parent: whether to recreate the task, the parent's name,
 * creating and launching the Intent.
 */
interface ActivityLauncher {
    boolean shouldUpRecreateTask(Activity parentActivity, Intent intent);

    String getParentActivityName(Context context, ActivityInfo info);

    Intent createIntent(Activity activity);

    void launch(Activity activity, Intent intent);

}
