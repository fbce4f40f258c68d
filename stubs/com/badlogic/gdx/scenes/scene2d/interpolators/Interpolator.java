// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.interpolators;

/** Maps a tween's linear progress (0 to 1) to the eased progress. */
public interface Interpolator {
    float getInterpolation(float t);
}
