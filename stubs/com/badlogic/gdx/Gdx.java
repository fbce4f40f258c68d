// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;

/** The engine's globals, set by the backend when the activity is created. */
public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Audio audio;
    public static Input input;
    public static Files files;
    public static GLCommon gl;
    public static GL10 gl10;
}
