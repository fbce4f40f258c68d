// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in pixels. */
public class TextureRegion {
    private final Texture texture;
    private final int x, y, width, height;
    private boolean flipX, flipY;

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Texture getTexture() {
        return texture;
    }

    /** Negative while the region is flipped horizontally. */
    public int getRegionWidth() {
        return flipX ? -width : width;
    }

    /** Negative while the region is flipped vertically. */
    public int getRegionHeight() {
        return flipY ? -height : height;
    }

    /** Toggles the flip on each axis given as true. */
    public void flip(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }
}
