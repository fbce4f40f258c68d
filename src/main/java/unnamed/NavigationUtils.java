/*
 * Helpers for "Up" navigation to the parent activity that an activity declares through manifest
 * meta-data. The static initializer picks one `ActivityLauncher` implementation by Android SDK
 * level when the class loads. Every instance-independent call then goes through it: building the
 * parent intent, launching it, deciding whether a new task is needed, and reading the parent name.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class NavigationUtils {
    private static final String TAG = "NavUtils";

    static private ActivityLauncher IMPL;
    static {
        final int sdk = Build.VERSION.SDK_INT;
        // Jelly Bean (API 16) and newer get `ShareIntentResolver`; older releases get
        // `NavUtilsLegacy`.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            IMPL = new ShareIntentResolver();
        } else {
            IMPL = new NavUtilsLegacy();
        }
    }

    /**
     * Meta-data key named in the error message when an activity has no parent declared.
     */
    public static final String PARENT_ACTIVITY_META_KEY =
            "android.support.PARENT_ACTIVITY";
    
    /**
     * Only delegates to the chosen implementation's shouldUpRecreateTask.
     */
    public static boolean shouldUpRecreateTask(Activity sourceActivity, Intent targetIntent) {
        return IMPL.shouldUpRecreateTask(sourceActivity, targetIntent);
    }

    public static void navigateUpFromSameTask(Activity sourceActivity) {

        Intent upIntent = getParentActivityIntent(sourceActivity);
        // A missing parent declaration is turned into an `IllegalArgumentException` that names the
        // activity, instead of launching a null intent.
        if (upIntent == null) {
            throw new IllegalArgumentException("Activity "
                    + sourceActivity.getClass().getSimpleName()
                    + " does not have a parent activity name specified."
                    + " (Did you forget to add the " + PARENT_ACTIVITY_META_KEY
                    + " <meta-data>  element in your manifest?)");
        }
        navigateUpTo(sourceActivity, upIntent);
    }

    public static void navigateUpTo(Activity sourceActivity, Intent upIntent) {
        IMPL.launch(sourceActivity, upIntent);
    }

    public static Intent getParentActivityIntent(Activity sourceActivity) {
        return IMPL.createIntent(sourceActivity);
    }

    public static Intent getParentActivityIntent(Context context, Class<?> sourceActivityClass)
            throws PackageManager.NameNotFoundException {
        String parentActivity = getParentActivityName(context,
                new ComponentName(context, sourceActivityClass));
        if (parentActivity == null) {
            return null;
        }
        // `setClassName` with the context resolves the parent name inside the context's own
        // package. The result is null when no parent is declared.
        return new Intent().setClassName(context, parentActivity);
    }


    public static Intent getParentActivityIntent(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        String parentActivity = getParentActivityName(context, componentName);
        if (parentActivity == null) {
            return null;
        }
        // Unlike the `Class` overload, the target package is taken from the given component, not
        // from the context.
        ComponentName target = new ComponentName(componentName.getPackageName(), parentActivity);
        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Activity activity) {
        try {
            return getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // Wraps the checked lookup failure so callers holding an `Activity` need no `throws`
            // clause.
            throw new IllegalArgumentException(e);
        }
    }

    public static String getParentActivityName(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        // `GET_META_DATA` is required so the returned `ActivityInfo` carries the meta-data that
        // the implementation reads the parent name from.
        ActivityInfo info = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);


        return IMPL.getParentActivityName(context, info);
    }

    /**
     * Static-only utility; the private constructor prevents instances.
     */
    private NavigationUtils() {}

}
