// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Draws regions; nothing is rendered, so draw calls do nothing, but the tint is kept. */
public class SpriteBatch {
    private final Color color = new Color(1, 1, 1, 1);

    public void begin() {
    }

    public void end() {
    }

    public void enableBlending() {
    }

    public void disableBlending() {
    }

    public void setProjectionMatrix(Matrix4 projection) {
    }

    public void draw(TextureRegion region, float x, float y) {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation, boolean clockwise) {
    }

    /** The batch's own tint, changed by the setColor calls. */
    public Color getColor() {
        return color;
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /** A tint packed by Color.toFloatBits. */
    public void setColor(float packedColor) {
        color.set(packedColor);
    }
}
