// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

/** The GL calls the game makes; nothing is rendered, so the backend's are no-ops. */
public interface GLCommon {
    int GL_COLOR_BUFFER_BIT = 0x4000;

    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);
}
