// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** A collision shape; the fixture keeps its own copy, so dispose() has nothing to free. */
public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape peer;

    Shape(org.jbox2d.collision.shapes.Shape peer) {
        this.peer = peer;
    }

    public void setRadius(float radius) {
        peer.setRadius(radius);
    }

    public void dispose() {
    }
}
