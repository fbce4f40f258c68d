// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

public interface Graphics {
    /** Seconds since the previous frame. */
    float getDeltaTime();

    int getFramesPerSecond();

    int getWidth();

    int getHeight();
}
