package com.obnomex.candy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.RunningGameTest.await;
import static unnamed.RunningGameTest.tracked;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import unnamed.MnsHelper;

/** Push: registration with the push server, a message shown as a notification, a dismissed notification tracked. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void startServer() {
        GameServer.start();
    }

    /** Broadcasts a push intent as the push system does (only to holders of the app's C2D_MESSAGE permission), and runs the service the manifest's receiver started. */
    private static void deliver(Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push.setPackage(app.getPackageName()).addCategory(app.getPackageName()), "com.obnomex.candy.permission.C2D_MESSAGE");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MNSIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MNSIntentService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void registrationIsSentSignedToThePushServerAndItsMnsIdKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MnsHelper.setConfigPath(app, "config/mns/prod/"); // as CandyActivity sets it for the prod build
        // the push system's answer to MnsHelper.register; the library service holds the game's registration
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "device-token-1"));

        await(() -> !"".equals(MnsHelper.getMnsId(app)));
        List<Map<String, String>> accepted = GameServer.getPushRequests("registerDevice");
        Map<String, String> sent = accepted.get(accepted.size() - 1);
        assertEquals("device-token-1", sent.get("deviceToken"));
        assertEquals("1001", sent.get("gameCode"));
        assertEquals("device-token-1", MnsHelper.getRegistrationId(app));
    }

    @Test
    public void eachPushMessageIsANotificationThatOpensAndIsDismissedWithItsOwnMessageId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msgId", "msg-41").putExtra("data", "Your lives are full"));
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msgId", "msg-42").putExtra("data", "A new kingdom opened"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(manager).size() == 2);
        Notification first = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            first = "Your lives are full".equals(n.tickerText.toString()) ? n : first;
        }
        first.contentIntent.send(); // the user taps the first one
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.obnomex.candy.CandyActivity", opened.getComponent().getClassName());
        assertEquals("msg-41", opened.getStringExtra("messageId"));

        assertEquals(0, first.flags & Notification.FLAG_ONGOING_EVENT); // so the user can swipe it away
        first.deleteIntent.send(); // or dismisses it
        await(() -> tracked("events_|_notification_|_delete_|_msg-41"));
    }
}
