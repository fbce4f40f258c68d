// Stand-in for libGDX 0.9.x (not served): Box2D, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

/** Collision bits: two fixtures collide when each one's category is in the other's mask. */
public class Filter {
    public short categoryBits = 0x0001;
    public short maskBits = -1;
}
