// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Waits for the duration, then runs the action; ends when it ends. */
public class Delay extends CompositeAction {
    private final float duration;
    private float elapsed;

    private Delay(Action action, float duration) {
        super(action);
        this.duration = duration;
    }

    public static Delay $(Action action, float duration) {
        return new Delay(action, duration);
    }

    @Override
    public void restart() {
        super.restart();
        elapsed = 0;
    }

    @Override
    protected void act(float delta) {
        elapsed += delta;
        if (elapsed >= duration) {
            actions[0].step(Math.min(delta, elapsed - duration));
            done = actions[0].isDone();
        }
    }
}
