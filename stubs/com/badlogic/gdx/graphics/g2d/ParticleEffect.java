// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

/** A particle effect; the game keeps fields of this type but never loads one, so it has no particles. */
public class ParticleEffect {
    public void draw(SpriteBatch batch, float delta) {
    }

    public boolean isComplete() {
        return true;
    }
}
