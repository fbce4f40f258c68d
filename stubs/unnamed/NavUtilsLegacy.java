// Stand-in for the support library's up-navigation before API 16 (not served): the parent comes from the manifest meta-data.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Up-navigation from the android.support.PARENT_ACTIVITY meta-data. NavigationUtils calls it
 * through ActivityLauncher; ShareIntentResolver overrides the resolve/canHandle/launch names.
 */
class NavUtilsLegacy implements ActivityLauncher {

    /**
     * An intent for the declared parent activity, or null when none is declared.
     */
    public Intent resolveIntent(Activity activity) {
        String parent = NavigationUtils.getParentActivityName(activity);
        if (parent == null) {
            return null;
        }
        return new Intent().setClassName(activity, parent);
    }

    /**
     * Going up rebuilds the task when the activity was started by an action other than MAIN,
     * that is from outside its own task.
     */
    public boolean canHandle(Activity activity, Intent intent) {
        String action = activity.getIntent().getAction();
        return action != null && !action.equals(Intent.ACTION_MAIN);
    }

    /**
     * Returns to the parent, clearing the activities above it, and finishes this one.
     */
    public void launch(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The parent's class name from the meta-data; a leading dot means the app's own package.
     */
    public String resolveLabel(Context context, ActivityInfo info) {
        if (info.metaData == null) {
            return null;
        }
        String parent = info.metaData.getString(NavigationUtils.PARENT_ACTIVITY_META_KEY);
        if (parent != null && parent.startsWith(".")) {
            parent = context.getPackageName() + parent;
        }
        return parent;
    }

    @Override
    public boolean shouldUpRecreateTask(Activity parentActivity, Intent intent) {
        return canHandle(parentActivity, intent);
    }

    @Override
    public String getParentActivityName(Context context, ActivityInfo info) {
        return resolveLabel(context, info);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return resolveIntent(activity);
    }
}
