// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

/** Touch and key state of the current frame; screen coordinates, origin top left. */
public interface Input {
    int getX();

    int getY();

    boolean isTouched();

    /** True only in the frame in which a touch went down. */
    boolean justTouched();

    boolean isKeyPressed(int key);

    void setInputProcessor(InputProcessor processor);

    /** When set, the back key goes to the game instead of closing the activity. */
    void setCatchBackKey(boolean catchBack);

    void vibrate(int milliseconds);

    /** Android key codes. */
    class Keys {
        public static final int BACK = 4;
        public static final int UP = 19;
        public static final int DOWN = 20;
        public static final int LEFT = 21;
        public static final int RIGHT = 22;
    }
}
