/*
 * Screen that starts the given loading task on its own thread in the constructor and draws the
 * loading animation centred at its native size while it runs. update polls the thread and calls
 * notifyParent on every update once the thread is no longer alive.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LoadingScreen extends BaseScene {

    private Thread loader;
    private float elapsed = 0f;
    private GameAssets assets;

    /**
     * @param runnable
     *            the loading task, run on a new thread.
     */
    public LoadingScreen(BaseGame game, GameAssets assets, Runnable runnable) {
        super(game);
        this.assets = assets;
        this.loader = new Thread(runnable);
        loader.start();
    }

    @Override
    public void update(float delta) {
        if (!loader.isAlive()) {
            // loading completed
            notifyParent();
        }
        // elapsed keeps advancing after loading ends and selects the animation frame in render.
        elapsed += delta;
    }

    @Override
    public void render(ScaledSpriteBatch batch, float delta) {
        TextureRegion currentFrame = assets.loadingAnimation.getKeyFrame(elapsed);
        float spriteH = currentFrame.getRegionHeight();
        float spriteW = currentFrame.getRegionWidth();
        batch.draw(currentFrame, GameSettings.baseHeight / 2 - spriteW / 2, GameSettings.baseWidth
                / 2 - spriteH / 2, spriteW, spriteH);
    }
    
    @Override
    public void dispose() {
    }

}
