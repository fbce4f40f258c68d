// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

/** Hands out free objects, making new ones when none is free; keeps at most max free objects. */
public abstract class Pool<T> {
    private final int max;
    private final ArrayList<T> free;

    public Pool(int initialCapacity, int max) {
        this.max = max;
        this.free = new ArrayList<T>(initialCapacity);
    }

    protected abstract T newObject();

    public T obtain() {
        return free.isEmpty() ? newObject() : free.remove(free.size() - 1);
    }

    public void free(T object) {
        if (object != null && free.size() < max) {
            free.add(object);
        }
    }
}
