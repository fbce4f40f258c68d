// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** A shape attached to a body; its filter may be changed in place through getFilterData(). */
public class Fixture {
    final org.jbox2d.dynamics.Fixture peer;
    private final Body body;
    private final Filter filter = new Filter();

    Fixture(Body body, org.jbox2d.dynamics.Fixture peer, Filter filter) {
        this.body = body;
        this.peer = peer;
        this.filter.categoryBits = filter.categoryBits;
        this.filter.maskBits = filter.maskBits;
        peer.setUserData(this);
    }

    public Body getBody() {
        return body;
    }

    public Filter getFilterData() {
        return filter;
    }

    /** Hands changed filter bits on to jbox2d (called by World.step). */
    void syncFilter() {
        org.jbox2d.dynamics.Filter current = peer.getFilterData();
        int category = filter.categoryBits & 0xFFFF;
        int mask = filter.maskBits & 0xFFFF;
        if (current.categoryBits != category || current.maskBits != mask) {
            org.jbox2d.dynamics.Filter next = new org.jbox2d.dynamics.Filter();
            next.set(current);
            next.categoryBits = category;
            next.maskBits = mask;
            peer.setFilterData(next);
        }
    }
}
