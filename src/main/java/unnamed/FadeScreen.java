/*
 * Adds each frame's delta to elapsed in updateLogic, draws a target-sized background with an alpha
 * ramp in render, and after four seconds switches to the screen a subclass returns from
 * nextScreen. The constructor also starts preloading the asset group, so loading overlaps the
 * splash.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Splash logo that fades in and out, then moves on to the next screen
 */

public abstract class FadeScreen extends AbstractScreen {
    private float elapsed;
    private TextureRegion background;

    public FadeScreen(final BaseGame game) {
        super(game);
        Texture backgrTx = new Texture(Gdx.files.internal("textures/obnomex.jpg"));
        backgrTx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background = new TextureRegion(backgrTx, 0, 0, GameSettings.TARGET_WIDTH, GameSettings.TARGET_HEIGHT);
        resources.assetGroupManager.preload(resources.getAssetGroupClass());
    }

    protected abstract GameScreen nextScreen();

    @Override
    public boolean isAdAvailable() {
        return false;
    }

    @Override
    protected void updateLogic(float delta) {
        elapsed += delta;
        // Strictly greater than 4, so the switch happens on the first update after four seconds
        // have passed.
        if (elapsed > 4) {
            game.setScreen(nextScreen());
        }
    }

    @Override
    public void onTouchUp(int x, int y, int pointer, int button) {

    }

    @Override
    public void render(ScaledSpriteBatch spriteBatch, float zoom, float worldWidth) {
        // Alpha rises from 0 to 255 over the first second (elapsed 0.5 gives 127), holds at 255
        // until 3 seconds, then falls again (elapsed 3.5 gives 127).
        if (elapsed <= 1.0f) {
            int alpha = (int) (elapsed * 255);
            spriteBatch.setAlpha(Math.min(alpha, 255));
        } else if (elapsed >= 3.0f) {
            int alpha = (int) ((4 - elapsed) * 255);
            spriteBatch.setAlpha(Math.min(alpha, 255));
        } else {
            spriteBatch.setAlpha(255);
        }
        spriteBatch.draw(background, zoom, worldWidth, background.getRegionWidth(), background.getRegionHeight());
    }

    @Override
    public void dispose() {
        Gdx.app.exit();
    }

}
