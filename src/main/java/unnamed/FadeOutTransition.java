/*
 * Cross-fade that draws outScreen fully opaque, then inScreen over it with alpha falling from 255
 * to 0 across 0.3 seconds. Once elapsed passes that duration, update runs the viewport action on
 * every call, and begin resets the clock.
 */
package unnamed;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;

/**
 * A fast fade out transition.
 */
public class FadeOutTransition<A extends GameAssets> extends BaseRenderer<A> {

	private static final int MAX_ALPHA = 0xff;
	private static final float FADE_DURATION = .3f;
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
		outScreen.render(batch, 0, 0);
		// Inverse of the capped ramp: at 0.15 s the ramp is (int)(0.5 * 255) = 127, leaving alpha
		// 128; from 0.3 s on alpha is 0.
		final int alpha = MAX_ALPHA - Math.min((int) ((elapsed / FADE_DURATION) * MAX_ALPHA),
		        MAX_ALPHA);
		batch.setColor(Color.toFloatBits(0xff, 0xff, 0xff, alpha));
		inScreen.render(batch, 0, 0);
	}

	@Override
	public void begin(Camera camera, RenderContext action) {
	    super.begin(camera, action);
		elapsed = 0;
	}

}
