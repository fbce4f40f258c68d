// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** Handed to preSolve; the game reads nothing from it. */
public class Manifold {
    Manifold() {
    }
}
