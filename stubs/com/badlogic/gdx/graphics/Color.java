// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

/** A colour with components from 0 to 1. */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color YELLOW = new Color(1, 1, 0, 1);

    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    public Color set(Color color) {
        return set(color.r, color.g, color.b, color.a);
    }

    /** Packs 0..255 components into one float, red in the lowest byte. */
    public static float toFloatBits(int r, int g, int b, int a) {
        return Float.intBitsToFloat((a << 24) | (b << 16) | (g << 8) | r);
    }

    /** Sets this colour from a float made by toFloatBits. */
    public Color set(float packed) {
        int bits = Float.floatToRawIntBits(packed);
        return set((bits & 0xff) / 255f, ((bits >>> 8) & 0xff) / 255f, ((bits >>> 16) & 0xff) / 255f,
                ((bits >>> 24) & 0xff) / 255f);
    }

    @Override
    public String toString() {
        return "[" + r + ", " + g + ", " + b + ", " + a + "]";
    }
}
