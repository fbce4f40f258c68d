// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** A copy of a body's mass; the centre and inertia ride along unchanged. */
public class MassData {
    public float mass;
    final org.jbox2d.collision.shapes.MassData peer = new org.jbox2d.collision.shapes.MassData();
}
