// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 v) {
        this(v.x, v.y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }

    public Vector2 add(float x, float y) {
        return set(this.x + x, this.y + y);
    }

    public Vector2 add(Vector2 v) {
        return add(v.x, v.y);
    }

    public Vector2 sub(float x, float y) {
        return set(this.x - x, this.y - y);
    }

    public Vector2 sub(Vector2 v) {
        return sub(v.x, v.y);
    }

    public Vector2 mul(float scalar) {
        return set(x * scalar, y * scalar);
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Scales to length 1; a zero vector stays zero. */
    public Vector2 nor() {
        float len = len();
        return len == 0 ? this : mul(1 / len);
    }

    /** Rotates counter-clockwise by the given degrees. */
    public Vector2 rotate(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        return set(x * cos - y * sin, x * sin + y * cos);
    }

    public float dot(Vector2 v) {
        return x * v.x + y * v.y;
    }

    public float dst(Vector2 v) {
        float dx = v.x - x, dy = v.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public Vector2 cpy() {
        return new Vector2(this);
    }

    @Override
    public String toString() {
        return "[" + x + ":" + y + "]";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector2 && ((Vector2) o).x == x && ((Vector2) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }
}
