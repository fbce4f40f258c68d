/*
 * Pairs a texture region with a per-axis parallax factor and a name; for atlas regions it also
 * keeps the packing offsetY.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class ParallaxLayer {
	public String name;
	private float offsetY = 0;
	public TextureRegion region;

	public Vector2 parallaxFactor;

	/**
	 * Private so that each public constructor also sets a name; the TextureRegion overload leaves
	 * offsetY at 0.
	 */
	private ParallaxLayer(TextureRegion region, Vector2 parallaxFactor) {
		this.region = region;
		this.parallaxFactor = parallaxFactor;
	}

	public ParallaxLayer(TextureRegion region, Vector2 parallaxFactor, String name) {
		this(region, parallaxFactor);
		this.name = name;
	}

	public ParallaxLayer(TextureAtlas.AtlasRegion region, Vector2 parallaxFactor, String name) {
		this(region, parallaxFactor);
		this.name = name;
		// Java picks this overload only when the argument's static type is AtlasRegion. An
		// AtlasRegion passed as a TextureRegion lands in the other constructor and keeps offsetY
		// 0.
		this.offsetY = region.offsetY;
	}

	public float getOffsetY() {
		return offsetY;
	}
}
