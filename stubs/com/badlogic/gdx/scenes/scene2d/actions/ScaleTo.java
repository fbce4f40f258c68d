// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Scales the target to (scaleX, scaleY). */
public class ScaleTo extends AnimationAction {
    private final float scaleX, scaleY;
    private float startX, startY;

    private ScaleTo(float scaleX, float scaleY, float duration) {
        super(duration);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static ScaleTo $(float scaleX, float scaleY, float duration) {
        return new ScaleTo(scaleX, scaleY, duration);
    }

    @Override
    protected void begin() {
        startX = target.scaleX;
        startY = target.scaleY;
    }

    @Override
    protected void update(float progress) {
        target.scaleX = startX + (scaleX - startX) * progress;
        target.scaleY = startY + (scaleY - startY) * progress;
    }
}
