// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** A shape attached to a body; getFilterData() holds the bits it was made with (changes are not handed on). */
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
}
