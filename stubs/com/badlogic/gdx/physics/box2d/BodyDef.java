// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** What a new body starts with (static, active, may sleep, gravity scale 1 by default). */
public class BodyDef {
    public BodyType type = BodyType.StaticBody;
    public boolean active = true;
    public boolean allowSleep = true;
    public boolean bullet;
    public boolean fixedRotation;
    public float gravityScale = 1;
    public float linearDamping;

    public enum BodyType {
        StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
        KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
        DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

        final org.jbox2d.dynamics.BodyType peer;

        BodyType(org.jbox2d.dynamics.BodyType peer) {
            this.peer = peer;
        }
    }
}
