package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.math.Rectangle;
import com.obnomex.candy.CandyActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.GameServer;

/**
 * Base of the tests that drive the running game from the launcher activity, as a fresh install:
 * taps on the game view as touch events (world points of the 480x800 camera), frames by idling the
 * main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningGameTest {

    protected ActivityController<CandyActivity> controller;
    protected CandyActivity activity;

    @Before
    public void startGame() throws Exception {
        GameServer.start();
        resetServices();
        GameSettings.currentKingdom = 1;
        controller = Robolectric.buildActivity(CandyActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
        GameServer.stop();
    }

    /** Progress and services are held in statics: a fresh store cache and service locator, as on a first start. */
    public static void resetServices() throws Exception {
        KeyValueStore.cache = null;
        Field instance = ServiceLocator.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until done holds (services and the tracker work on their own threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Whether the tracking server got an event with this data. */
    public static boolean tracked(String data) {
        for (Map<String, String> request : GameServer.getVetRequests()) {
            if (data.equals(request.get("data"))) {
                return true;
            }
        }
        return false;
    }

    protected void frames(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected CandyGame game() {
        return CandyActivity.getGameController(activity);
    }

    protected String screen() {
        return game().getCurrentScreen().getName();
    }

    /** The view the engine's backend made for the game. */
    public static View gameView(View v) {
        if (v.getClass().getName().startsWith("com.badlogic")) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = gameView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected void touch(int action, float wx, float wy, long downTime) {
        View view = gameView(activity.getWindow().getDecorView());
        float sx = wx / GameSettings.baseHeight * view.getWidth();
        float sy = view.getHeight() - wy / GameSettings.baseWidth * view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, sx, sy, 0));
    }

    protected void tap(float wx, float wy) {
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, wx, wy, t);
        frames(0.05);
        touch(MotionEvent.ACTION_UP, wx, wy, t);
        frames(0.05);
    }

    protected void tap(Rectangle r) {
        tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    protected void toMainMenu() {
        frames(7.5);
        assertEquals("CandyMainMenuScreen", screen());
    }

    /** The main menu's big play area opens the mode selector. */
    protected void toModeSelector() {
        toMainMenu();
        tap(50 + 382 / 2f, 298 + 68 / 2f);
        frames(2);
        assertEquals("CandySelectorScreen", screen());
    }

    protected static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
