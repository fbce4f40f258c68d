// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/** Internal files are the application's assets; external files lie in external storage. */
class AndroidFiles implements Files {
    private final AssetManager assets;
    private final File externalRoot;

    AndroidFiles(Context context) {
        assets = context.getAssets();
        File root = Environment.getExternalStorageDirectory();
        externalRoot = root != null ? root : new File(System.getProperty("java.io.tmpdir"));
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path, assets);
    }

    @Override
    public FileHandle external(String path) {
        return new FileHandle(new File(externalRoot, path));
    }
}
