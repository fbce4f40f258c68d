// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

/** Goes past the end by an amount set by the tension, then comes back to it. */
public class OvershootInterpolator implements Interpolator {
    private final float tension;

    private OvershootInterpolator(float tension) {
        this.tension = tension;
    }

    public static OvershootInterpolator $(float tension) {
        return new OvershootInterpolator(tension);
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1;
        return t * t * ((tension + 1) * t + tension) + 1;
    }
}
