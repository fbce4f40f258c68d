// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

/** The game: created once, resized, rendered every frame, paused/resumed, disposed. */
public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
