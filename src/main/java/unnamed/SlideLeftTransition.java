/*
 * Leftward slide: begin sets offset to the viewport width, update lowers it by SPEED (400) per
 * second, and the viewport action runs on each update once offset reaches 0. render draws
 * outScreen at offset with inScreen one width to its left; e.g. width 480 takes 1.2 seconds.
 */
package unnamed;

import com.badlogic.gdx.graphics.Camera;

/**
 * The standard slide transition going left.
 */
public class SlideLeftTransition<A extends GameAssets> extends BaseRenderer<A> {

	private float offset;

	@Override
	public void update(Camera camera, float delta, BaseGame g, GameScreen m) {
		offset -= Transition.SPEED * delta;
		if (offset <= 0) {
            viewport.run();
		}
	}

	@Override
    public void render(A assets, Camera camera, ScaledSpriteBatch batch, GameScreen inScreen,
            GameScreen outScreen) {
	    // The cast truncates toward zero, so screens are drawn at whole-unit positions.
	    final int vp = (int) offset;
	    inScreen.render(batch, vp - camera.viewportWidth, 0);
	    outScreen.render(batch, vp, 0);
	}

	@Override
	public void begin(Camera camera, RenderContext action) {
	    super.begin(camera, action);
        offset = +camera.viewportWidth;
	}

}
