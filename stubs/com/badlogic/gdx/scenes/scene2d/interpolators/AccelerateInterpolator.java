// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

/** Starts slow and speeds up: t^(2 factor). */
public class AccelerateInterpolator implements Interpolator {
    private final float factor;

    private AccelerateInterpolator(float factor) {
        this.factor = factor;
    }

    public static AccelerateInterpolator $(float factor) {
        return new AccelerateInterpolator(factor);
    }

    @Override
    public float getInterpolation(float t) {
        return (float) Math.pow(t, 2 * factor);
    }
}
