// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class EdgeShape extends Shape {
    public EdgeShape() {
        super(new org.jbox2d.collision.shapes.EdgeShape());
    }

    public void set(Vector2 a, Vector2 b) {
        ((org.jbox2d.collision.shapes.EdgeShape) peer).set(new Vec2(a.x, a.y), new Vec2(b.x, b.y));
    }
}
