// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

/** The physics world; the stand-in objects sit in the user data of jbox2d's bodies and fixtures. */
public class World {
    final org.jbox2d.dynamics.World peer;

    public World(Vector2 gravity, boolean doSleep) {
        peer = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        peer.setAllowSleep(doSleep);
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
        d.type = def.type.peer;
        d.active = def.active;
        d.allowSleep = def.allowSleep;
        d.bullet = def.bullet;
        d.fixedRotation = def.fixedRotation;
        d.gravityScale = def.gravityScale;
        d.linearDamping = def.linearDamping;
        return new Body(this, peer.createBody(d));
    }

    public void destroyBody(Body body) {
        peer.destroyBody(body.peer);
    }

    public void setContactListener(final ContactListener listener) {
        peer.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            @Override
            public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
                listener.beginContact(new Contact(contact));
            }

            @Override
            public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
                listener.endContact(new Contact(contact));
            }

            @Override
            public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold manifold) {
                listener.preSolve(new Contact(contact), new Manifold());
            }

            @Override
            public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.callbacks.ContactImpulse impulse) {
                listener.postSolve(new Contact(contact), new ContactImpulse());
            }
        });
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        peer.step(timeStep, velocityIterations, positionIterations);
    }

    public void rayCast(final RayCastCallback callback, Vector2 point1, Vector2 point2) {
        peer.raycast(new org.jbox2d.callbacks.RayCastCallback() {
            @Override
            public float reportFixture(org.jbox2d.dynamics.Fixture fixture, Vec2 point, Vec2 normal, float fraction) {
                return callback.reportRayFixture((Fixture) fixture.getUserData(), new Vector2(point.x, point.y),
                        new Vector2(normal.x, normal.y), fraction);
            }
        }, new Vec2(point1.x, point1.y), new Vec2(point2.x, point2.y));
    }
}
