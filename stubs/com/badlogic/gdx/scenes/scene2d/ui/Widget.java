// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Base of the game's widgets; adds nothing to Actor. */
public abstract class Widget extends Actor {
}
