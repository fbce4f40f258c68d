// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/** A camera looking at the world around position; its viewport fills the screen. */
public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    public abstract void update();

    /** Sets the GL matrices; nothing is rendered, so nothing to do. */
    public void apply(GL10 gl) {
    }

    public void translate(float x, float y, float z) {
        position.x += x;
        position.y += y;
        position.z += z;
    }

    /** Turns screen coordinates (y down) into world coordinates (y up), in place. */
    public void unproject(Vector3 vector) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        vector.x = position.x + (vector.x / width - 0.5f) * viewportWidth;
        vector.y = position.y + ((height - vector.y) / height - 0.5f) * viewportHeight;
    }
}
