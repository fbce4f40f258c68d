// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

public interface Application {
    void log(String tag, String message);

    void log(String tag, String message, Throwable exception);

    void error(String tag, String message);

    void error(String tag, String message, Throwable exception);

    void exit();

    Input getInput();
}
