// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

/** An image on the GPU; the file is remembered but never decoded, since nothing is rendered. */
public class Texture {
    public enum TextureFilter {
        Linear
    }

    private final FileHandle file;
    private final TextureData data;

    public Texture(FileHandle file) {
        this.file = file;
        this.data = new TextureData(new Pixmap(0, 0, Pixmap.Format.RGBA8888));
    }

    public Texture(Pixmap pixmap) {
        this.file = null;
        this.data = new TextureData(pixmap);
    }

    /** Would reload managed textures through this manager after a context loss; none is lost here. */
    public static void setAssetManager(AssetManager manager) {
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    public TextureData getTextureData() {
        return data;
    }

    public void dispose() {
    }
}
