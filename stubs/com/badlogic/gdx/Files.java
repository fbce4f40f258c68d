// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** A read-only file among the application's assets. */
    FileHandle internal(String path);

    /** A file in external storage. */
    FileHandle external(String path);
}
