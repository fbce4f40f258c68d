// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** A touching pair of fixtures, as the contact listener is given it. */
public class Contact {
    private final org.jbox2d.dynamics.contacts.Contact peer;

    Contact(org.jbox2d.dynamics.contacts.Contact peer) {
        this.peer = peer;
    }

    public Fixture getFixtureA() {
        return (Fixture) peer.getFixtureA().getUserData();
    }

    public Fixture getFixtureB() {
        return (Fixture) peer.getFixtureB().getUserData();
    }

    public boolean isEnabled() {
        return peer.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        peer.setEnabled(enabled);
    }
}
