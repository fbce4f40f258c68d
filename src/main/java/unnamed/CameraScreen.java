/*
 * Screen base that keeps its camera current. render updates the camera and loads its combined
 * matrix into the batch, and updateLogic converts the current touch into world coordinates in
 * touchPoint while the screen is touched. dispose pushes back the previous screen recorded by the
 * constructor.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

public abstract class CameraScreen<W extends GameWorld2<?, ?>, A extends GameAssets> extends
        AbstractScreen<W, A> {

    public CameraScreen(BaseGame game, GameScreen previousScreen) {
        super(game);
        replacePrevious(previousScreen);
    }
    
    @Override
    public void render(ScaledSpriteBatch batch, float delta, float elapsed) {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void updateLogic(float delta) {
        if (Gdx.input.isTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        }
        
    }
    
    @Override
    public void dispose() {
        game.pushScreen(getPreviousScreen());
    }

}
