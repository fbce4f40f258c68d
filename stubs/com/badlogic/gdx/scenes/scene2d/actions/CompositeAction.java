// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An action that runs other actions on the same target. */
public abstract class CompositeAction extends Action {
    protected final Action[] actions;

    protected CompositeAction(Action... actions) {
        this.actions = actions;
    }

    @Override
    public void setTarget(Actor target) {
        super.setTarget(target);
        for (Action action : actions) {
            action.setTarget(target);
        }
    }

    @Override
    public void restart() {
        super.restart();
        for (Action action : actions) {
            action.restart();
        }
    }
}
