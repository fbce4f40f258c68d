// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

/** Stepped by its actor (or by the action that holds it); tells its listener once when it ends. */
public abstract class Action {
    protected Actor target;
    protected boolean done;
    private OnActionCompleted listener;

    public Actor getTarget() {
        return target;
    }

    public void setTarget(Actor target) {
        this.target = target;
    }

    public Action setCompletionListener(OnActionCompleted listener) {
        this.listener = listener;
        return this;
    }

    /** Ends the action without telling its listener. */
    public void finish() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    /** Makes the action run again from its start (Repeat, Forever). */
    public void restart() {
        done = false;
    }

    /** Advances the action by delta seconds; the listener hears of it in the step it ends. */
    public void step(float delta) {
        if (done) {
            return;
        }
        act(delta);
        if (done && listener != null) {
            listener.completed(this);
        }
    }

    protected abstract void act(float delta);
}
