// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Brings the target's alpha to 0. */
public class FadeOut extends AnimationAction {
    private float start;

    private FadeOut(float duration) {
        super(duration);
    }

    public static FadeOut $(float duration) {
        return new FadeOut(duration);
    }

    @Override
    protected void begin() {
        start = target.color.a;
    }

    @Override
    protected void update(float progress) {
        target.color.a = start - start * progress;
    }
}
