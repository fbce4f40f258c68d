package com.obnomex.mobile.commons.tracking.referrer;

import static unnamed.RunningGameTest.await;

import android.content.Intent;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/** The Play Store's install referrer broadcast, received by the manifest's receiver and sent to the tracking server. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @BeforeClass
    public static void startServer() {
        GameServer.start();
    }

    private static boolean registrationTracked(String sourceAndCampaign) {
        for (Map<String, String> request : GameServer.getVetRequests()) {
            String data = request.get("data");
            if (data != null && data.startsWith("trk_registration_|_") && data.contains(sourceAndCampaign)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void referrerSourceAndCampaignReachTheTrackingServer() throws Exception {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dnewsletter%26utm_campaign%3Dspring");
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);

        await(() -> registrationTracked("_|_newsletter_|_spring_|_"));
    }
}
