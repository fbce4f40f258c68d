// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/** A map from int keys; values are walked in ascending key order. */
public class IntMap<V> {
    public int size;
    private final TreeMap<Integer, V> map = new TreeMap<Integer, V>();

    public V put(int key, V value) {
        V old = map.put(key, value);
        size = map.size();
        return old;
    }

    /** The value, or null if the key is absent. */
    public V get(int key) {
        return map.get(key);
    }

    public V remove(int key) {
        V old = map.remove(key);
        size = map.size();
        return old;
    }

    /** A snapshot of the values, so the map may change while they are walked. */
    public Values<V> values() {
        return new Values<V>(new ArrayList<V>(map.values()));
    }

    public static class Values<V> implements Iterable<V> {
        private final ArrayList<V> values;

        Values(ArrayList<V> values) {
            this.values = values;
        }

        @Override
        public Iterator<V> iterator() {
            return values.iterator();
        }

        public Array<V> toArray() {
            Array<V> array = new Array<V>(true, values.size());
            for (V value : values) {
                array.add(value);
            }
            return array;
        }
    }
}
