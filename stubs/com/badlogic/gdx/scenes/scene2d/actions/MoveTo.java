// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Moves the target to (x, y). */
public class MoveTo extends AnimationAction {
    private final float x, y;
    private float startX, startY;

    private MoveTo(float x, float y, float duration) {
        super(duration);
        this.x = x;
        this.y = y;
    }

    public static MoveTo $(float x, float y, float duration) {
        return new MoveTo(x, y, duration);
    }

    @Override
    protected void begin() {
        startX = target.x;
        startY = target.y;
    }

    @Override
    protected void update(float progress) {
        target.x = startX + (x - startX) * progress;
        target.y = startY + (y - startY) * progress;
    }
}
