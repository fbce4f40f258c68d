// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Brings the target's alpha to 1. */
public class FadeIn extends AnimationAction {
    private float start;

    private FadeIn(float duration) {
        super(duration);
    }

    public static FadeIn $(float duration) {
        return new FadeIn(duration);
    }

    @Override
    protected void begin() {
        start = target.color.a;
    }

    @Override
    protected void update(float progress) {
        target.color.a = start + (1 - start) * progress;
    }
}
