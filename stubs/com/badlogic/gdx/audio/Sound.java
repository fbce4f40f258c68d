// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.audio;

/** A short sound effect. */
public interface Sound {
    void play();

    void play(float volume);

    void stop();

    void dispose();
}
