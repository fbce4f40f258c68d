// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs its actions one after another. */
public class Sequence extends CompositeAction {
    private int index;

    private Sequence(Action... actions) {
        super(actions);
    }

    public static Sequence $(Action... actions) {
        return new Sequence(actions);
    }

    @Override
    public void restart() {
        super.restart();
        index = 0;
    }

    @Override
    protected void act(float delta) {
        if (index < actions.length) {
            actions[index].step(delta);
            if (actions[index].isDone()) {
                index++;
            }
        }
        done = index >= actions.length;
    }
}
