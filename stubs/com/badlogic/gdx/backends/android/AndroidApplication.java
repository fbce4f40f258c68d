// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;

/**
 * An activity that runs a game on the main looper. The first onResume posts create(), resize() and
 * then a frame every 16 ms: queued input first, then render(). onPause pauses the game (and
 * disposes it when the activity is finishing); a later onResume resumes it. Nothing is rendered.
 */
public class AndroidApplication extends Activity implements Application {
    private static final int FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AndroidGraphics graphics;
    private AndroidInput input;
    private ApplicationListener listener;
    private boolean running, created, disposed;

    private final Runnable start = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!created) {
                created = true;
                listener.create();
                listener.resize(graphics.getWidth(), graphics.getHeight());
            } else {
                listener.resume();
            }
            graphics.restart();
            handler.post(frame);
        }
    };

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            graphics.frameStart();
            input.processEvents();
            listener.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** Sets the engine's globals, so code built in a subclass's onCreate can log and read files. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        graphics = new AndroidGraphics(this);
        input = new AndroidInput(this);
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = new AndroidFiles(this);
        Gdx.audio = new AndroidAudio();
        Gdx.gl = Gdx.gl10 = new GL10() {
            @Override
            public void glClearColor(float red, float green, float blue, float alpha) {
            }

            @Override
            public void glClear(int mask) {
            }
        };
    }

    /** Returns the game's view, which takes touches; the game itself starts on the first onResume. */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        View view = new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return input.onTouch(event);
            }
        };
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        graphics.view = view;
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && !running && !disposed) {
            running = true;
            handler.post(start);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        handler.removeCallbacks(start);
        handler.removeCallbacks(frame);
        if (created && !disposed) {
            listener.pause();
            if (isFinishing()) {
                disposed = true;
                listener.dispose();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (created && !disposed) {
            disposed = true;
            listener.dispose();
        }
    }

    /** Key events go to the game; a caught back key does not reach the activity. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (input != null && input.onKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    /** Finishes the activity after the current frame; the lifecycle then pauses and disposes the game. */
    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public Input getInput() {
        return input;
    }
}
