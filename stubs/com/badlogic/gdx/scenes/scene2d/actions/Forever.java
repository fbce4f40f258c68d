// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs the action again each time it ends; never ends itself (only clearActions removes it). */
public class Forever extends CompositeAction {
    private Forever(Action action) {
        super(action);
    }

    public static Forever $(Action action) {
        return new Forever(action);
    }

    @Override
    protected void act(float delta) {
        actions[0].step(delta);
        if (actions[0].isDone()) {
            actions[0].restart();
        }
    }
}
