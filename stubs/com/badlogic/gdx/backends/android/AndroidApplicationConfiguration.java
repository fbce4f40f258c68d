// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.backends.android;

/** Settings of the Android backend; they are kept but change nothing, as nothing is rendered or sensed. */
public class AndroidApplicationConfiguration {
    public boolean useGL20;
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    public boolean useWakelock;
    /** Milliseconds to sleep after each touch event. */
    public int touchSleepTime;
}
