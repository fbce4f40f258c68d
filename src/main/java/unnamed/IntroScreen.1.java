/*
 * Intro screen that clears to black, draws introBackground stretched over the whole base area with
 * blending off, and pushes the credits screen on any new touch. It replaces the given previous
 * screen and keeps a reference to it. Disposing it exits the application.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;

public abstract class IntroScreen<W extends GameWorld2<?, ?>, A extends GameAssets> extends AbstractScreen<W, A> {

	GameScreen screen;
	public IntroScreen(BaseGame game, GameScreen screen) {
		super(game);
		replacePrevious(screen);
		this.screen = screen;
	}

	@Override
	public void updateLogic(float delta) {
		if (Gdx.input.justTouched()) {
			game.pushScreen(createCreditsScreen());
		}
	}

	@Override
	public void render(ScaledSpriteBatch batch, float x, float y) {

		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.disableBlending();
		batch.begin();
		batch.draw(resources.introBackground, 0, 0, GameSettings.baseHeight, GameSettings.baseWidth);
		batch.end();

	}

	@Override
	public void dispose() {
		Gdx.app.exit();
	}
}
