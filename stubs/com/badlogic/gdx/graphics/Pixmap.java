// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

/** An image in memory; pixels are not kept, since nothing is rendered. */
public class Pixmap {
    public enum Format {
        RGBA4444, RGBA8888
    }

    private final int width, height;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void drawPixmap(Pixmap pixmap, int x, int y) {
    }

    public void dispose() {
    }
}
