/*
 * Draws every parallax layer in array order, using its own SpriteBatch and the bounded camera's
 * projection.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ParallaxRenderer {

	private BoundedCamera camera;
	private ParallaxLayer[] layers;
	private SpriteBatch batch;

	public ParallaxRenderer(ParallaxLayer[] layers, BoundedCamera camera) {
		this.camera = camera;
		this.layers = layers;
		this.batch = new SpriteBatch();
	}

	public void render() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (ParallaxLayer layer : layers) {
			// A factor of 1 keeps the layer at the world origin, so it scrolls with the world. A
			// factor of 0 pins it to the camera's left edge, holding it still on screen. For
			// example, camera x 500, viewport 400 and factor 0.5 give an offset of 150.
			float offsetX = (camera.position.x - camera.viewportWidth / 2) * (1 - layer.parallaxFactor.x);
			float offsetY = (camera.position.y - camera.viewportHeight / 2) * (1 - layer.parallaxFactor.y);
			batch.draw(layer.region, offsetX, offsetY, UnitConverter.toWorld(layer.region.getRegionWidth()), UnitConverter.toWorld(layer.region.getRegionHeight()));
		}
		batch.end();
	}
}
