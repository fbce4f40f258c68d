/*
 * Splash screen that preloads the game's asset group in its constructor, then advances loading on
 * each update and shows progress measured from what was already loaded. act clears to black,
 * applies the camera, and draws the scaled, centred logo and the progress bar in one batch pass.
 * After more than two seconds with progress exactly 1 it pushes the screen from the abstract
 * createStartScreen. It ignores touches, reports no ad, and exits the app when disposed.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;

public abstract class SplashScreen<W extends GameWorld2<?, ?>, A extends GameAssets> extends
        AbstractScreen<W, A> {

    private static final float MIN_TIME = 2f;
    /**
     * The batch used to draw the logo and the progress bar.
     */
    protected ScaledSpriteBatch batch2;

    private float elapsed = 0;
    private float startProgress;

    public SplashScreen(BaseGame game) {
        super(game);
        resources.progressBar.setPosition(GameSettings.baseHeight - resources.progressBar.getWidth(), 10);
        resources.assetGroupManager.preload(resources.getAssetGroupClass());
        startProgress = resources.assetGroupManager.getProgress(resources.getAssetGroupClass());
    }

    @Override
    public void updateLogic(float delta) {
        final float progress = resources.assetGroupManager.getProgress(resources
                .getAssetGroupClass());
        // Rescales so the bar starts at 0: with startProgress 0.2 and progress 0.6, v = 0.4 / 0.8
        // = 0.5, shown as 50. If startProgress is already 1, v is 0/0, which is NaN and casts to
        // 0.
        float v = (progress - startProgress) / (1 - startProgress);
        resources.progressBar.setPercent((int) (100 * v));
        resources.assetGroupManager.update();
        elapsed += delta;
        // MIN_TIME holds the splash for two seconds even when loading is faster; the push repeats
        // on every update while both conditions hold.
        if (elapsed > MIN_TIME && progress == 1) {
            game.pushScreen(createStartScreen());
        }
    }

    @Override
    public void act(float delta) {
        // clear the main viewport
        GLCommon gl = Gdx.gl;
        gl.glClearColor(0f, 0f, 0f, 1f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.update();
        camera.apply(Gdx.gl10);
        // batch2 is fetched again on each act, and drawLogo relies on it having been set and
        // projected here first.
        batch2 = getBatch();
        batch2.setProjectionMatrix(camera.combined);

        drawLogo();
    }

    protected void drawLogo() {
        batch2.enableBlending();
        // draw the logo
        batch2.begin();
        // Logo size is its region size times GameSettings.scale, offset by half that size from the
        // centre of baseHeight by baseWidth.
        batch2.draw(resources.splashLogoRegion, GameSettings.baseHeight / 2
                - resources.splashLogoRegion.getRegionWidth() * GameSettings.scale / 2f,
                GameSettings.baseWidth / 2 - resources.splashLogoRegion.getRegionHeight()
                        * GameSettings.scale / 2f, resources.splashLogoRegion.getRegionWidth() * GameSettings.scale,
                resources.splashLogoRegion.getRegionHeight() * GameSettings.scale);
        batch2.drawActor(resources.progressBar);
        batch2.end();
    }

    @Override
    public void onTouchUp(int screenX, int screenY, int pointer, int button) {

    }

    @Override
    public void dispose() {
        Gdx.app.exit();
    }

    @Override
    public boolean isAdAvailable() {
        return false;
    }

    @Override
    protected abstract GameScreen createStartScreen();

}
