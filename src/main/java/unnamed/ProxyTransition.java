/*
 * Wraps a Transition behind an asset-loading phase. The first render starts preloading the new
 * screen's asset group through the screen's TypedHandler. While loading, update polls the group
 * manager and advances the animation clock, and render draws the old screen with a centred frame
 * of the loading animation. Once the group has loaded, the handler processes it and both update
 * and render delegate to the wrapped transition. begin resets all state so the instance can run
 * again.
 */
package unnamed;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Renders the old screen with a loading animation while the new screen's assets load.
 * After loading finishes, the actual {@link #transition} is rendered.
 * 
 * @param <T>
 *            - game assets
 */

public class ProxyTransition<T extends GameAssets> extends BaseRenderer<T> {

	private GameAssets assets;

	private TypedHandler<?> handler;
	private boolean loaded;
	private boolean started;
	private float elapsedTime = 0;

	protected Transition<T> transition;

	public ProxyTransition(Transition<T> transition) {
		this.transition = transition;
	}

	private void startLoading(T assets, GameScreen newScreen) {
		this.assets = assets;
		// The new screen must implement TypedHandler, or this cast throws.
		this.handler = (TypedHandler<?>) newScreen;
		assets.assetGroupManager.preload(handler.getDataClass());
		started = true;
	}

	@Override
	public void update(Camera camera, float delta, BaseGame game, GameScreen screen) {

		// Nothing happens until render has started loading, so the first render must come before
		// any polling.
		if (started) {
			if (!loaded) {
				elapsedTime += delta;
				pollAssets();
			} else {
				transition.update(camera, delta, game, screen);
			}
		}
	}

	private void pollAssets() {

		assets.assetGroupManager.update();
		if (assets.assetGroupManager.isLoaded(handler.getDataClass())) {
			AssetGroup g = assets.assetGroupManager.get(handler.getDataClass());
			// The handler receives its group before loaded flips, so the wrapped transition only
			// ever sees a prepared screen.
			handler.process(g);
			loaded = true;
		}
	}

	@Override
	public void render(T assets, Camera camera, ScaledSpriteBatch batch, GameScreen oldScreen, GameScreen newScreen) {

		if (!started) {
			startLoading(assets, newScreen);
		}

		if (!loaded) {
			oldScreen.render(batch, 0, 0);
			drawFrame(assets, camera, batch, oldScreen, newScreen);
			
		} else {

			transition.render(assets, camera, batch, oldScreen, newScreen);
		}
	}

	private void drawFrame(GameAssets assets, Camera camera, ScaledSpriteBatch batch, GameScreen oldScreen, GameScreen newScreen) {
		// elapsedTime advances only while loading, so the animation starts from its first frame
		// after each begin.
		TextureRegion keyFrame = assets.loadingAnimation.getKeyFrame(elapsedTime);
		float h = keyFrame.getRegionHeight();
		float w = keyFrame.getRegionWidth();

		float x = GameSettings.baseHeight / 2 - w / 2;
		float y = GameSettings.baseWidth / 2 - h / 2;

		batch.draw(keyFrame, x, y, w, h);

	}

	@Override
	public void begin(Camera camera, RenderContext context) {
		transition.begin(camera, context);
		// Clearing started makes the next render start loading again for the next screen.
		assets = null;
		elapsedTime = 0;
		loaded = false;
		started = false;
	}

}
