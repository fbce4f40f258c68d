// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
    public CircleShape() {
        super(new org.jbox2d.collision.shapes.CircleShape());
    }
}
