// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

/** Starts fast and slows down: 1 - (1 - t)^(2 factor). */
public class DecelerateInterpolator implements Interpolator {
    private final float factor;

    private DecelerateInterpolator(float factor) {
        this.factor = factor;
    }

    public static DecelerateInterpolator $(float factor) {
        return new DecelerateInterpolator(factor);
    }

    @Override
    public float getInterpolation(float t) {
        return 1 - (float) Math.pow(1 - t, 2 * factor);
    }
}
