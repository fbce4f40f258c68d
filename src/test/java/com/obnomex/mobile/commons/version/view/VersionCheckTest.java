package com.obnomex.mobile.commons.version.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import unnamed.VrsConfig;
import unnamed.VrsConfigListener;
import unnamed.VrsConfigManager;

/** The version check opens the update page only when the server names a newer version. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private final List<VrsConfig> loaded = new ArrayList<VrsConfig>();

    @BeforeClass
    public static void startServer() {
        GameServer.start();
    }

    private static int appVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /** Runs the check as VrsUpdater does from the game's activity; returns the activity it started, or null. */
    private Intent check() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Properties defaults = new Properties();
        defaults.put("html.layoutName", "com.obnomex.candy:layout/vrs_default_html");
        VrsConfigManager.getInstance().loadConfig(game, "config/vrs-local-config-prod.json", appVersion(), "en", defaults);
        VrsConfigManager.getInstance().fetchRemoteConfig(game, new VrsConfigListener() {
            public void onConfigError() {
            }

            public void onConfigLoaded(VrsConfig config) {
                loaded.add(config);
            }

            public void onUpdateRequired(boolean mandatory) {
            }

            public void onUpdateDeclined(boolean mandatory) {
            }
        });
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void newerVersionOpensTheUpdatePage() throws Exception {
        GameServer.setLatestVersion(appVersion() + 1, appVersion());
        Intent started = check();

        assertEquals(HtmlUpdatedVersionActivity.class.getName(), started.getComponent().getClassName());
        HtmlUpdatedVersionActivity page = Robolectric.buildActivity(HtmlUpdatedVersionActivity.class, started).setup().get();
        assertEquals(loaded.get(0).getUrl(), shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.getCancelButton().isEnabled()); // not mandatory
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        GameServer.setLatestVersion(appVersion(), appVersion());
        assertNull(check());
        assertNotNull(loaded.get(0));
    }
}
