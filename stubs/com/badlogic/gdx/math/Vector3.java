// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.math;

import java.io.Serializable;

public class Vector3 implements Serializable {
    public float x, y, z;

    public Vector3() {
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public String toString() {
        return "[" + x + ":" + y + ":" + z + "]";
    }
}
