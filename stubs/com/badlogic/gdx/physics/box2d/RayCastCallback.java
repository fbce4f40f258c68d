// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Told of each fixture a ray crosses; the returned fraction clips the ray (0 stops, 1 goes on). */
public interface RayCastCallback {
    float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction);
}
