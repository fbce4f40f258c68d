// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/** An actor that acts and draws its children in order. */
public class Group extends Actor {
    protected final List<Actor> children = new ArrayList<Actor>();

    public void addActor(Actor actor) {
        addActorAt(children.size(), actor);
    }

    /** A null actor is skipped; the index is clamped to the children's range. */
    public void addActorAt(int index, Actor actor) {
        if (actor == null) {
            return;
        }
        actor.remove();
        children.add(Math.max(0, Math.min(index, children.size())), actor);
        actor.parent = this;
    }

    public void removeActor(Actor actor) {
        if (children.remove(actor)) {
            actor.parent = null;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children.toArray(new Actor[0])) {
            child.act(delta);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (Actor child : children.toArray(new Actor[0])) {
            if (child.visible) {
                child.draw(batch, parentAlpha * color.a);
            }
        }
    }
}
