// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

/** Receives input events before each frame is rendered; screen coordinates, y down. */
public interface InputProcessor {
    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);
}
