// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs its actions together; ends when all have ended. */
public class Parallel extends CompositeAction {
    private Parallel(Action... actions) {
        super(actions);
    }

    public static Parallel $(Action... actions) {
        return new Parallel(actions);
    }

    @Override
    protected void act(float delta) {
        boolean all = true;
        for (Action action : actions) {
            action.step(delta);
            all &= action.isDone();
        }
        done = all;
    }
}
