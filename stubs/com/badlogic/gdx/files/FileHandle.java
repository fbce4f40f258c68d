// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** A file: either internal (read-only, among the application's assets) or external (a file on disk). */
public class FileHandle {
    private final String path;
    private final File file;
    private final AssetManager assets;

    /** An internal file among the given assets. */
    public FileHandle(String path, AssetManager assets) {
        this.path = path;
        this.file = null;
        this.assets = assets;
    }

    /** An external file. */
    public FileHandle(File file) {
        this.path = file.getPath();
        this.file = file;
        this.assets = null;
    }

    public String path() {
        return path;
    }

    public FileHandle parent() {
        if (file != null) {
            return new FileHandle(file.getAbsoluteFile().getParentFile());
        }
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? "" : path.substring(0, slash), assets);
    }

    public FileHandle child(String name) {
        if (file != null) {
            return new FileHandle(new File(file, name));
        }
        return new FileHandle(path.isEmpty() ? name : path + "/" + name, assets);
    }

    public boolean exists() {
        if (file != null) {
            return file.exists();
        }
        try {
            read().close();
            return true;
        } catch (GdxRuntimeException | IOException e) {
            return false;
        }
    }

    public InputStream read() {
        try {
            if (file != null) {
                return new FileInputStream(file);
            }
            return assets.open(path);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }

    public BufferedReader reader() {
        return new BufferedReader(new InputStreamReader(read(), StandardCharsets.UTF_8));
    }

    /** Opens an external file for writing, creating its directories. */
    public OutputStream write(boolean append) {
        if (file == null) {
            throw new GdxRuntimeException("Cannot write an internal file: " + path);
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path, e);
        }
    }

    @Override
    public String toString() {
        return path;
    }
}
