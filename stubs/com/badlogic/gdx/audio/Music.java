// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.audio;

/** A streamed piece of music. */
public interface Music {
    void play();

    void pause();

    void stop();

    boolean isPlaying();

    void setLooping(boolean looping);

    boolean isLooping();

    void setVolume(float volume);

    /** Seconds played. */
    float getPosition();

    void dispose();
}
