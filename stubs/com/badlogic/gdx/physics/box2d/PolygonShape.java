// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

/** A convex polygon; boxes take half extents. */
public class PolygonShape extends Shape {
    public PolygonShape() {
        super(new org.jbox2d.collision.shapes.PolygonShape());
    }

    private org.jbox2d.collision.shapes.PolygonShape polygon() {
        return (org.jbox2d.collision.shapes.PolygonShape) peer;
    }

    public void set(Vector2[] vertices) {
        Vec2[] points = new Vec2[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            points[i] = new Vec2(vertices[i].x, vertices[i].y);
        }
        polygon().set(points, points.length);
    }

    public void setAsBox(float halfWidth, float halfHeight) {
        polygon().setAsBox(halfWidth, halfHeight);
    }

    public void setAsBox(float halfWidth, float halfHeight, Vector2 center, float angle) {
        polygon().setAsBox(halfWidth, halfHeight, new Vec2(center.x, center.y), angle);
    }
}
