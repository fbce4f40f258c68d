/*
 * Transition that draws one frame of the transition animation centred on four points at the
 * quarter positions of the screen, over either inScreen or outScreen. update adds frame time to
 * elapsed, and after 18 times GameSettings.speedFactor it switches render from inScreen to
 * outScreen. render decides when the animation has ended and keeps the transition sound playing
 * until then. update runs the viewport action once it sees that end. begin resets all three
 * fields, so it must be called before each run.
 */
package unnamed;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Transition that plays an animation in each quarter of the screen.
 */
public class AnimatedTransition<A extends GameAssets> extends BaseRenderer<A> {

    private float elapsed = 0f;
    private boolean finished;
    /**
     * Set by render to whether the animation has ended at the current elapsed time; update runs
     * the viewport action when it is true, then clears it.
     */
    private boolean animating = false;

    @Override
    public void update(Camera camera, float delta, BaseGame g, GameScreen m) {
        elapsed += delta;
        if (elapsed >= 18 * GameSettings.speedFactor) {
            finished = true;
        }
        if (animating) {
            viewport.run();
            animating = false;
        }
    }

    @Override
    public void render(A assets, Camera camera, ScaledSpriteBatch batch, GameScreen inScreen,
            GameScreen outScreen) {
        if (!finished) {
            inScreen.render(batch, 0, 0);
        } else {
            outScreen.render(batch, 0, 0);
        }
        AtlasRegion region = (AtlasRegion) assets.transitionAnimation.getKeyFrame(elapsed, false);
        // Quarter of baseHeight (used along x) and of baseWidth (used along y); times 1 and 3 they
        // give the quadrant centres, e.g. baseHeight 480 gives x 120 and 360.
        final float w = GameSettings.baseHeight / 4;
        final float h = GameSettings.baseWidth / 4;
        final float height = region.getRegionHeight() * GameSettings.scale;
        final float width = region.getRegionWidth() * GameSettings.scale;
        // Minus half the untrimmed frame size plus the atlas trim offset centres the trimmed
        // region on each point, so frames of different trimmed sizes do not jitter.
        float offsetX = -region.originalWidth * GameSettings.scale / 2f
                + region.offsetX * GameSettings.scale;
        float offsetY = -region.originalHeight * GameSettings.scale / 2f
                + region.offsetY * GameSettings.scale;
        batch.draw(region, w + offsetX, h + offsetY, width, height);
        batch.draw(region, w * 3 + offsetX, h + offsetY, width, height);
        batch.draw(region, w + offsetX, h * 3 + offsetY, width, height);
        batch.draw(region, w * 3 + offsetX, h * 3 + offsetY, width, height);
        // Assignment, not comparison: stores whether the non-looping animation has finished for
        // update to act on; until then playSound is called on every render.
        if (animating = assets.transitionAnimation.isFinishedAt(elapsed)) {
            assets.transitionSound.stop();
        } else {
            SoundManager.getInstance().playSound(assets.transitionSound);
        }
    }

    @Override
    public void begin(Camera camera, RenderContext action) {
        super.begin(camera, action);
        elapsed = 0;
        animating = false;
        finished = false;
    }

}
