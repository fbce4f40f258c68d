/*
 * Base for world renderers: the constructor builds a camera bounded to the world. Each render call
 * adds delta to elapsedTime, keeps the frame's batch, points it at the camera, draws the
 * background, then runs update for subclasses to extend.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public abstract class BaseWorldRenderer<W extends GameWorld2<?, ?>, A extends GameAssets> {

	private static final String LOG_TAG = "WorldRenderer";

	public BoundedCamera camera;

	protected ScaledSpriteBatch batch;

	protected W world;

	protected A assets;

	protected float elapsedTime = 0;

	protected Matrix4 transform;

	public Array<ParticleEffect> particles;
	public Array<EffectPlayer> effects;

	public BaseWorldRenderer(W world, A assets) {
		this.world = world;
		this.assets = assets;
		initCamera();
	}

	protected void initCamera() {
		camera = BoundedCameraFactory.create(GameSettings.VIEW_WIDTH,
				GameSettings.VIEW_HEIGHT, GameSettings.WORLD_WIDTH,
				GameSettings.WORLD_HEIGHT);

		// Starts centred on the first view-sized area at the world's origin.
		camera.moveTo(GameSettings.VIEW_WIDTH / 2, GameSettings.VIEW_HEIGHT / 2);

	}

	public void setTransform(Matrix4 transform) {
		this.transform = transform;
	}

	public void render(float delta, ScaledSpriteBatch batch) {
		elapsedTime += delta;
		this.batch = batch;
		batch.setProjectionMatrix(camera.combined);
		
		// The background is drawn with blending off so it overwrites the frame; blending is
		// switched back on for every later draw.
		batch.disableBlending();
		drawBackground();
		batch.enableBlending();
		
		update(delta);
	}
	
	protected void drawBackground() {
		batch.draw(assets.background, 0, 0 , UnitConverter.toWorld(assets.background.getRegionWidth()), UnitConverter.toWorld(assets.background.getRegionHeight()));
	}

	Rectangle bounds;

	protected void update(float delta) {
		if (world.status == GameState2.RUNNING) {
		}

		updateEffects(delta);
	}



	private void updateEffects(float delta) {

	}
}
