// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics;

public interface GL20 extends GLCommon {
}
