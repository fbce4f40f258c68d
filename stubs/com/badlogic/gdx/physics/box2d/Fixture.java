// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** A shape attached to a body; getFilterData() holds its bits; only setFilterData hands changes on. */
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

    /** Sets the collision bits and hands them on to jbox2d. */
    public void setFilterData(Filter filter) {
        this.filter.categoryBits = filter.categoryBits;
        this.filter.maskBits = filter.maskBits;
        org.jbox2d.dynamics.Filter bits = new org.jbox2d.dynamics.Filter();
        bits.set(peer.getFilterData());
        bits.categoryBits = filter.categoryBits & 0xFFFF;
        bits.maskBits = filter.maskBits & 0xFFFF;
        peer.setFilterData(bits);
    }
}
