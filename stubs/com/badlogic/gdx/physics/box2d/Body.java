// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

import java.util.ArrayList;

/** A body; the vectors it hands out are copies, its user data stays here. */
public class Body {
    final org.jbox2d.dynamics.Body peer;
    private final World world;
    private final ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
    private Object userData;

    Body(World world, org.jbox2d.dynamics.Body peer) {
        this.world = world;
        this.peer = peer;
        peer.setUserData(this);
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
        d.shape = def.shape.peer;
        d.friction = def.friction;
        d.restitution = def.restitution;
        d.density = def.density;
        d.isSensor = def.isSensor;
        d.filter.categoryBits = def.filter.categoryBits & 0xFFFF;
        d.filter.maskBits = def.filter.maskBits & 0xFFFF;
        Fixture fixture = new Fixture(this, peer.createFixture(d), def.filter);
        fixtures.add(fixture);
        return fixture;
    }

    public void destroyFixture(Fixture fixture) {
        peer.destroyFixture(fixture.peer);
        fixtures.remove(fixture);
    }

    /** The live list of this body's fixtures. */
    public ArrayList<Fixture> getFixtureList() {
        return fixtures;
    }

    public MassData getMassData() {
        MassData data = new MassData();
        peer.getMassData(data.peer);
        data.mass = data.peer.mass;
        return data;
    }

    public void setMassData(MassData data) {
        data.peer.mass = data.mass;
        peer.setMassData(data.peer);
    }

    public void setType(BodyDef.BodyType type) {
        peer.setType(type.peer);
    }

    public void setTransform(Vector2 position, float angle) {
        setTransform(position.x, position.y, angle);
    }

    public void setTransform(float x, float y, float angle) {
        peer.setTransform(new Vec2(x, y), angle);
    }

    public Vector2 getPosition() {
        return copy(peer.getPosition());
    }

    public Vector2 getWorldCenter() {
        return copy(peer.getWorldCenter());
    }

    public Vector2 getLinearVelocity() {
        return copy(peer.getLinearVelocity());
    }

    public void setLinearVelocity(float vx, float vy) {
        peer.setLinearVelocity(new Vec2(vx, vy));
    }

    public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
        peer.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
    }

    public World getWorld() {
        return world;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    private static Vector2 copy(Vec2 v) {
        return new Vector2(v.x, v.y);
    }
}
