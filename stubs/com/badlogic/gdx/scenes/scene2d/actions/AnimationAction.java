// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.interpolators.Interpolator;

/** A tween over a duration: takes its start from the target on the first step, ends at the end value. */
public abstract class AnimationAction extends Action {
    protected final float duration;
    private float elapsed;
    private boolean started;
    private Interpolator interpolator;

    protected AnimationAction(float duration) {
        this.duration = duration;
    }

    public AnimationAction setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public void restart() {
        super.restart();
        started = false;
        elapsed = 0;
    }

    @Override
    protected void act(float delta) {
        if (!started) {
            started = true;
            begin();
        }
        elapsed += delta;
        float alpha = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
        update(interpolator == null ? alpha : interpolator.getInterpolation(alpha));
        done = alpha >= 1;
    }

    /** Reads the start value from the target. */
    protected abstract void begin();

    /** Writes start + (end - start) * progress to the target. */
    protected abstract void update(float progress);
}
