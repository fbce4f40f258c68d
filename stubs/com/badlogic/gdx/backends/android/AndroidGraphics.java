// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Graphics;

/** Frame timing on the looper's clock, and the size of the game view (the display's until laid out). */
class AndroidGraphics implements Graphics {
    private final Context context;
    View view;
    private float deltaTime;
    private long lastFrame = -1, fpsStart;
    private int frames, fps;

    AndroidGraphics(Context context) {
        this.context = context;
    }

    /** Called at the start of each frame; the first frame after a (re)start counts 1/60 s. */
    void frameStart() {
        long now = SystemClock.uptimeMillis();
        deltaTime = lastFrame < 0 ? 1 / 60f : (now - lastFrame) / 1000f;
        lastFrame = now;
        if (now - fpsStart >= 1000) {
            fps = frames;
            frames = 0;
            fpsStart = now;
        }
        frames++;
    }

    void restart() {
        lastFrame = -1;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public int getFramesPerSecond() {
        return fps;
    }

    @Override
    public int getWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth()
                : context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight()
                : context.getResources().getDisplayMetrics().heightPixels;
    }
}
