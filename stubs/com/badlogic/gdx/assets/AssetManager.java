// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Loads queued assets by file name, one per update() call, on the calling thread. */
public class AssetManager {
    private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<String, Class<?>>();
    private final HashMap<String, Object> assets = new HashMap<String, Object>();

    /** Queues an asset; one already queued or loaded is not queued again. */
    public <T> void load(String fileName, Class<T> type) {
        if (!assets.containsKey(fileName)) {
            queue.putIfAbsent(fileName, type);
        }
    }

    /** Loads the next queued asset; true when nothing is left to load. */
    public boolean update() {
        Iterator<Map.Entry<String, Class<?>>> next = queue.entrySet().iterator();
        if (next.hasNext()) {
            Map.Entry<String, Class<?>> entry = next.next();
            next.remove();
            assets.put(entry.getKey(), create(entry.getKey(), entry.getValue()));
        }
        return queue.isEmpty();
    }

    private static Object create(String fileName, Class<?> type) {
        FileHandle file = Gdx.files.internal(fileName);
        if (type == TextureAtlas.class) {
            return new TextureAtlas(file);
        } else if (type == Texture.class) {
            return new Texture(file);
        } else if (type == Sound.class) {
            return Gdx.audio.newSound(file);
        } else if (type == Music.class) {
            return Gdx.audio.newMusic(file);
        }
        throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
    }

    public void finishLoading() {
        while (!update()) {
        }
    }

    /** The share of assets loaded; exactly 1 when nothing is queued. */
    public float getProgress() {
        if (queue.isEmpty()) {
            return 1f;
        }
        return assets.size() / (float) (assets.size() + queue.size());
    }

    /** The loaded asset, or null if it is not loaded (or is of another type). */
    public <T> T get(String fileName, Class<T> type) {
        Object asset = assets.get(fileName);
        return type.isInstance(asset) ? type.cast(asset) : null;
    }

    /** Forgets every queued and loaded asset. */
    public void clear() {
        queue.clear();
        assets.clear();
    }
}
