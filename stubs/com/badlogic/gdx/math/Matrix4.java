// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.math;

/** A projection matrix; only carried from a camera to a batch, since nothing is rendered. */
public class Matrix4 {
}
