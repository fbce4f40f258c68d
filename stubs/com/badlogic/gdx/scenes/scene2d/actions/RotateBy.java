// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Turns the target by the given degrees. */
public class RotateBy extends AnimationAction {
    private final float rotation;
    private float start;

    private RotateBy(float rotation, float duration) {
        super(duration);
        this.rotation = rotation;
    }

    public static RotateBy $(float rotation, float duration) {
        return new RotateBy(rotation, duration);
    }

    @Override
    protected void begin() {
        start = target.rotation;
    }

    @Override
    protected void update(float progress) {
        target.rotation = start + rotation * progress;
    }
}
