// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /** Would recompute the matrices; nothing reads them, since nothing is rendered. */
    @Override
    public void update() {
    }
}
