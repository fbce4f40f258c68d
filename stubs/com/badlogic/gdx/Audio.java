// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
    Music newMusic(FileHandle file);

    Sound newSound(FileHandle file);
}
