package com.obnomex.candy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.RunningGameTest.await;
import static unnamed.RunningGameTest.tracked;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.GameServer;

/** The start of the launcher activity as the Android host creates it: push registration, messageId tracking. */
@RunWith(RobolectricTestRunner.class)
public class CandyStartTest {

    @BeforeClass
    public static void startServer() {
        GameServer.start();
    }

    @Test
    public void launcherAsksThePushSystemForARegistration() {
        Robolectric.buildActivity(CandyActivity.class).setup();
        ShadowLooper.idleMainLooper();

        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
    }

    @Test
    public void messageIdIsTrackedOnCreateAndOnNewIntent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandyActivity.class)
                .putExtra("messageId", "m1");
        CandyActivity activity = Robolectric.buildActivity(CandyActivity.class, intent).setup().get();
        activity.onNewIntent(new Intent().putExtra("messageId", "m2"));

        await(() -> tracked("events_|_notification_|_open_|_m1"));
        await(() -> tracked("events_|_notification_|_open_|_m2"));
    }
}
