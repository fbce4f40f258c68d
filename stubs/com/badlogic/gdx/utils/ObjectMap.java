// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class ObjectMap<K, V> {
    public int size;
    private final HashMap<K, V> map = new HashMap<K, V>();

    public V put(K key, V value) {
        V old = map.put(key, value);
        size = map.size();
        return old;
    }

    /** The value, or null if the key is absent. */
    public V get(K key) {
        return map.get(key);
    }

    public void clear() {
        map.clear();
        size = 0;
    }

    public Iterable<K> keys() {
        return map.keySet();
    }
}
