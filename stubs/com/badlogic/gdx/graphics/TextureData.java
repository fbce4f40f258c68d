// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

/** The image a texture was made from. */
public class TextureData {
    private final Pixmap pixmap;

    public TextureData(Pixmap pixmap) {
        this.pixmap = pixmap;
    }

    public Pixmap consumePixmap() {
        return pixmap;
    }
}
