// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A growable array with a public size; iteration reads the live array by index. */
public class Array<T> implements Iterable<T> {
    public int size;
    private Object[] items;

    public Array() {
        this(true, 16);
    }

    /** Removal always keeps the order, so ordered only documents the caller's wish. */
    public Array(boolean ordered, int capacity) {
        items = new Object[Math.max(capacity, 1)];
    }

    public void add(T value) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return (T) items[index];
    }

    /** Removes the first element equal to (or, with identity, the same as) value. */
    public boolean removeValue(T value, boolean identity) {
        for (int i = 0; i < size; i++) {
            if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) {
                System.arraycopy(items, i + 1, items, i, size - i - 1);
                items[--size] = null;
                return true;
            }
        }
        return false;
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, null);
        size = 0;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public T next() {
                if (index >= size) {
                    throw new NoSuchElementException();
                }
                return get(index++);
            }
        };
    }
}
