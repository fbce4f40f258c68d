package com.obnomex.mobile.commons.version.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obnomex.candy.CandyActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import unnamed.RunningGameTest;

/** The version check the game runs at its start opens the update page only when the server names a newer version. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @BeforeClass
    public static void startServer() {
        GameServer.start();
    }

    @After
    public void serverAnswersTheAppsVersion() throws Exception {
        GameServer.setLatestVersion(appVersion(), appVersion());
    }

    private static int appVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /**
     * Starts the game; the logo screen's first frame runs the check (PlatformBridge2.onStop, then
     * VrsUpdater on its own thread). Returns the activity the check started within a second, or null.
     */
    private Intent startGame() throws Exception {
        RunningGameTest.resetServices();
        CandyActivity game = Robolectric.buildActivity(CandyActivity.class).setup().get();
        Intent started = null;
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(game).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void newerVersionOpensTheUpdatePage() throws Exception {
        GameServer.setLatestVersion(appVersion() + 1, appVersion());
        Intent started = startGame();

        assertEquals(HtmlUpdatedVersionActivity.class.getName(), started.getComponent().getClassName());
        HtmlUpdatedVersionActivity page = Robolectric.buildActivity(HtmlUpdatedVersionActivity.class, started).setup().get();
        assertEquals("http://127.0.0.1:" + GameServer.PORT + "/vrs/page.html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.getCancelButton().isEnabled()); // not mandatory
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        assertNull(startGame());
    }
}
