// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs the action the given number of times. */
public class Repeat extends CompositeAction {
    private final int times;
    private int count;

    private Repeat(Action action, int times) {
        super(action);
        this.times = times;
    }

    public static Repeat $(Action action, int times) {
        return new Repeat(action, times);
    }

    @Override
    public void restart() {
        super.restart();
        count = 0;
    }

    @Override
    protected void act(float delta) {
        actions[0].step(delta);
        if (actions[0].isDone()) {
            if (++count < times) {
                actions[0].restart();
            } else {
                done = true;
            }
        }
    }
}
