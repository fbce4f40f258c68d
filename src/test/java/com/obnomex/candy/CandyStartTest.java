package com.obnomex.candy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.GameServer;
import unnamed.CandyGame;
import unnamed.PlatformBridge2;

/** The start: the application, then the launcher activity as the Android host creates them. */
@RunWith(RobolectricTestRunner.class)
public class CandyStartTest {

    @BeforeClass
    public static void startServer() {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Test
    public void applicationSetsInstanceAndRewardsReceiver() {
        CandyApplication app = (CandyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CandyApplication.instance);
        assertNotNull(app.rewardsReceiver);
    }

    @Test
    public void launcherJoinsServicesAndCreatesTheGame() {
        CandyActivity activity = Robolectric.buildActivity(CandyActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.tracker);
        assertTrue(activity.getGameState() instanceof PlatformBridge2);
        assertNotNull(CandyActivity.getBillingService(activity));
        assertNotNull(CandyApplication.instance.notifier);
        CandyGame game = CandyActivity.getGameController(activity);
        assertNotNull(game);
        // create() has run: the screen manager exists only after it.
        assertNotNull(game.getScreenManager());
        // push registration asked the push system for a registration id
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
    }

    @Test
    public void messageIdIsTrackedOnCreateAndOnNewIntent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandyActivity.class)
                .putExtra("messageId", "m1");
        CandyActivity activity = Robolectric.buildActivity(CandyActivity.class, intent).setup().get();
        activity.onNewIntent(new Intent().putExtra("messageId", "m2"));

        assertTrue(waitForVet("m1"));
        assertTrue(waitForVet("m2"));
    }

    private static boolean waitForVet(String messageId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> request : GameServer.getVetRequests()) {
                for (String value : request.values()) {
                    if (value.contains("notification") && value.contains(messageId)) {
                        return true;
                    }
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
