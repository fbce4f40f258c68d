// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** Handed to postSolve; the game reads nothing from it. */
public class ContactImpulse {
    ContactImpulse() {
    }
}
