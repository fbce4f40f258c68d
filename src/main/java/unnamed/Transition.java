/*
 * Contract for screen transitions. begin receives the camera and the action to run at the end,
 * update advances timing each frame, and render draws the two screens. SPEED is the slide rate in
 * units per second.
 */
package unnamed;

import com.badlogic.gdx.graphics.Camera;

/**
 * A pre-made transition for a scene.
 */
public interface Transition<A extends GameAssets> {

	public static final int SPEED = 400;

    public void render(A assets, Camera camera, ScaledSpriteBatch batch, GameScreen inScreen,
            GameScreen outScreen);

    public void update(Camera camera, float delta, BaseGame g, GameScreen m);

    public void begin(Camera camera, RenderContext context);

}
