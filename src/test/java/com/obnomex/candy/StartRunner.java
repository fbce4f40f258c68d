package com.obnomex.candy;

import static org.robolectric.Shadows.shadowOf;
import static unnamed.RunningGameTest.gameView;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.GameServer;
import unnamed.CandyGame;

/**
 * The start: does the Android host's part for the launcher activity. Taps come from the system
 * property "taps" as "x,y@ms;x,y@ms" (pixels of the game view, ms after the start); the run lasts "run.ms"
 * (default: 3 s after the last tap, at least 8 s). Prints each screen change and the coin balance.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    private static final long FRAME_MS = 16;

    @Test
    public void start() {
        GameServer.start();
        ActivityController<CandyActivity> controller = Robolectric.buildActivity(CandyActivity.class).setup();
        CandyActivity activity = controller.get();
        View view = gameView(activity.getWindow().getDecorView());

        String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split(";");
        long last = 0;
        for (String tap : taps) {
            last = Math.max(last, tapTime(tap));
        }
        long runMs = Long.getLong("run.ms", Math.max(8000, last + 3000));

        String screen = null;
        String coins = null;
        int next = 0;
        for (long t = 0; t <= runMs; t += FRAME_MS) {
            while (next < taps.length && tapTime(taps[next]) <= t) {
                String[] xy = taps[next].substring(0, taps[next].indexOf('@')).split(",");
                float x = Float.parseFloat(xy[0].trim());
                float y = Float.parseFloat(xy[1].trim());
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                System.out.println("[" + t + " ms] tap " + x + "," + y);
                next++;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
            CandyGame game = CandyActivity.getGameController(activity);
            if (game == null || game.getCurrentScreen() == null) {
                continue;
            }
            String nowScreen = game.getCurrentScreen().getName();
            if (!nowScreen.equals(screen)) {
                screen = nowScreen;
                System.out.println("[" + t + " ms] screen " + screen);
            }
            String nowCoins = String.valueOf(game.getAds().getCurrency());
            if (!nowCoins.equals(coins)) {
                coins = nowCoins;
                System.out.println("[" + t + " ms] coins " + coins);
            }
        }
        controller.pause().stop().destroy();
    }

    private static long tapTime(String tap) {
        return Long.parseLong(tap.substring(tap.indexOf('@') + 1).trim());
    }
}
