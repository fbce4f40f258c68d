// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/** A map that compares keys with ==. */
public class IdentityMap<K, V> {
    private final IdentityHashMap<K, V> map = new IdentityHashMap<K, V>();

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public V get(K key) {
        return map.get(key);
    }

    public Iterable<V> values() {
        return new ArrayList<V>(map.values());
    }
}
