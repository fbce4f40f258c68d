// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import java.util.List;

/** Frames shown one after another, each for frameDuration seconds. */
public class Animation {
    public static final int NORMAL = 0;
    public static final int LOOP = 1;

    public float frameDuration;
    private final TextureRegion[] keyFrames;
    private int playMode = NORMAL;

    public Animation(float frameDuration, List keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = (TextureRegion[]) keyFrames.toArray(new TextureRegion[0]);
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public TextureRegion getKeyFrame(float stateTime) {
        return getKeyFrame(stateTime, playMode == LOOP);
    }

    /** Looping starts over after the last frame; otherwise the last frame stays. */
    public TextureRegion getKeyFrame(float stateTime, boolean looping) {
        int frame = (int) (stateTime / frameDuration);
        return keyFrames[looping ? frame % keyFrames.length : Math.min(frame, keyFrames.length - 1)];
    }

    public boolean isAnimationFinished(float stateTime) {
        return (int) (stateTime / frameDuration) > keyFrames.length - 1;
    }
}
