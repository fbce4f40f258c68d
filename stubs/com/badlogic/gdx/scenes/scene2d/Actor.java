// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/** Something placed on screen that runs actions; the screens call act and draw themselves. */
public abstract class Actor {
    public float x, y, width, height, originX, originY, rotation;
    public float scaleX = 1, scaleY = 1;
    public final Color color = new Color(1, 1, 1, 1);
    public boolean visible = true;
    public Group parent;
    protected final ActionList actions = new ActionList();

    public void act(float delta) {
        // Listeners may add or clear actions while the snapshot is stepped.
        for (Action action : actions.toArray(new Action[0])) {
            if (actions.contains(action) && !action.isDone()) {
                action.step(delta);
            }
        }
        actions.removeIf(Action::isDone);
    }

    public void action(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    /** Drops every action without telling listeners. */
    public void clearActions() {
        actions.clear();
    }

    public abstract void draw(SpriteBatch batch, float parentAlpha);

    public void remove() {
        if (parent != null) {
            parent.removeActor(this);
        }
    }

    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public void touchUp(float x, float y, int pointer) {
    }

    public void touchDragged(float x, float y, int pointer) {
    }

    public Actor hit(float x, float y) {
        return null;
    }

    /** The running actions, walked with iter() and next() (null at the end). */
    public static class ActionList extends ArrayList<Action> {
        private int cursor;

        public void iter() {
            cursor = 0;
        }

        public Action next() {
            return cursor < size() ? get(cursor++) : null;
        }
    }
}
