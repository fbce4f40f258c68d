/*
 * Wraps a texture region with a position and its own scale. Sizes are multiplied by the global
 * GameSettings.scale, and the scaled variants are also multiplied by the view's own scale. When no
 * position has been set, the origin falls back to the atlas packing offsets. TimedRegion and
 * CrossfadeRegion reuse these fields for timed, centred drawing.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BasicRegionView implements RegionView {
	protected TextureRegion region;
	protected float x = 0f;
	protected float y = 0f;
	protected float scale = 1f;
	/**
	 * Read by TimedRegion to choose centred drawing; this class never changes it.
	 */
	protected boolean centered = false;

	public BasicRegionView() {
	}

	public BasicRegionView(TextureAtlas.AtlasRegion region) {
		this.region = region;
	}

	/**
	 * Any TextureRegion may be passed here; atlas offsets apply only to AtlasRegion instances.
	 */
	public BasicRegionView(TextureRegion region) {
		this.region = region;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	/**
	 * A non-zero x wins. At x == 0 an AtlasRegion supplies offsetX times GameSettings.scale, so
	 * offsetX 4 with scale 2 yields 8. The scaled flag is not consulted.
	 */
	public float getOriginX(boolean scaled) {
		return x != 0 ? x :
			this.region instanceof TextureAtlas.AtlasRegion ? ((TextureAtlas.AtlasRegion)region).offsetX * GameSettings.scale : x;
	}

	public float getY() {
		return y;
	}

	public float getOriginY(boolean scaled) {
		return y != 0 ? y :
			this.region instanceof TextureAtlas.AtlasRegion ? ((TextureAtlas.AtlasRegion)region).offsetY * GameSettings.scale : y;
	}

	public float getWidth() {
		return region.getRegionWidth() * GameSettings.scale;
	}

	public float getHeight() {
		return region.getRegionHeight() * GameSettings.scale;
	}

	/**
	 * Example: a 64-pixel-wide region with GameSettings.scale 2 and view scale 0.5 gives 64.
	 */
	public float getScaledWidth() {
		return region.getRegionWidth() * GameSettings.scale * scale;
	}

	public float getScaledHeight() {
		return region.getRegionHeight() * GameSettings.scale * scale;
	}

	public float getRotation() {
		return 0;
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}
}
