// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

/** Told once when an action it was set on ends. */
public interface OnActionCompleted {
    void completed(Action action);
}
