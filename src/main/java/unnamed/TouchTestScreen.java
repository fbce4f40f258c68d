/*
 * Test screen that clears to red each frame and begins and ends the batch twice, once with
 * blending off and once on, without drawing anything. On a new touch it unprojects the raw input
 * position into touchPoint through the camera. Disposing it exits the application.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;

public abstract class TouchTestScreen<W extends GameWorld2<?, ?>, A extends GameAssets> extends AbstractScreen<W, A> {

	public TouchTestScreen(BaseGame game) {
		super(game);
	}

	@Override
	public void render(ScaledSpriteBatch batch, float x, float y) {

		GLCommon gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.disableBlending();
		batch.begin();
		batch.end();

		batch.enableBlending();
		batch.begin();
		batch.end();
	}

	@Override
	public void updateLogic(float delta) {
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		}
	}

	@Override
	public void dispose() {
		Gdx.app.exit();
	}
}
