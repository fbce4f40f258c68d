/*
 * Loads version configuration in two steps: first a local JSON file chosen by build type, with
 * default properties, then the remote configuration, whose outcome goes to a VrsUpdateListener.
 * The local step must come first, so the fetch starts with the defaults loaded. The app version
 * code and the locale language are passed with the local config.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.badlogic.gdx.Gdx;

import java.util.Properties;

class VrsUpdater {
    final PlatformBridge2 owner;

    VrsUpdater(PlatformBridge2 owner) {
        this.owner = owner;
    }

    public void fetchConfig() {
        // Load the local configuration with the default properties
        Properties defaults = new Properties();
        defaults.put("html.layoutName", "com.obnomex.candy:layout/vrs_default_html");
        // The file name uses the build type in lower case; a build type printing as DEBUG would
        // give config/vrs-local-config-debug.json.
        VrsConfigManager.getInstance().
                loadConfig(owner.activity, "config/vrs-local-config-" + GameSettings.getBuildType().toString().
                        toLowerCase() + ".json", getVersionCode(), LocaleManager.getLocale().getLanguage(), defaults);
        // Then fetch the remote configuration, reporting the outcome to the listener
        VrsConfigManager.getInstance().
                fetchRemoteConfig(owner.activity, new VrsUpdateListener(this));
    }

    /**
     * Reads the package versionCode, passes its text through TextUtils2.pad with 2, and parses the
     * result back to an int. If the package is not found, the error is logged and 0 is returned.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            String preVersionCode = String.valueOf(owner.activity.
                    getPackageManager().getPackageInfo(owner.activity.getPackageName(), 0).
                    versionCode);
            preVersionCode = TextUtils2.pad(preVersionCode, 2);
            versionCode = Integer.valueOf(preVersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Gdx.app.error("vrs", "unable to obtain version", e);
        }
        return versionCode;
    }
}
