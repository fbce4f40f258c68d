/*
 * Cross-fade that draws inScreen fully opaque, then outScreen over it with alpha rising linearly
 * from 0 to 255 across half a second. Once elapsed passes that duration, update runs the viewport
 * action on every call, and begin resets the clock.
 */
package unnamed;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;

/**
 * A slow and noticeable fade in transition.
 */
public class FadeInTransition<A extends GameAssets> extends BaseRenderer<A> {

	private static final int MAX_ALPHA = 0xff;
	private static final float FADE_DURATION = .5f;
	private float elapsed;

	@Override
	public void update(Camera camera, float delta, BaseGame g, GameScreen m) {
		elapsed += delta;
		if (elapsed > FADE_DURATION) {
			viewport.run();
		}
	}

	@Override
    public void render(A assets, Camera camera, ScaledSpriteBatch batch, GameScreen inScreen,
            GameScreen outScreen) {
	    batch.setColor(Color.toFloatBits(0xff, 0xff, 0xff, MAX_ALPHA));
		inScreen.render(batch, 0, 0);
		// Elapsed over duration scaled to 0..255 and capped at 255, e.g. 0.25 s gives (int)(0.5 *
		// 255) = 127.
		final int alpha = Math.min((int) ((elapsed / FADE_DURATION) * MAX_ALPHA), MAX_ALPHA);
		batch.setColor(Color.toFloatBits(0xff, 0xff, 0xff, alpha));
		outScreen.render(batch, 0, 0);
	}

	@Override
	public void begin(Camera camera, RenderContext action) {
	    super.begin(camera, action);
	    elapsed = 0;
	}

}
