/*
 * A BoundedSprite built from a texture region, adding nothing.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RegionSprite extends BoundedSprite {

	public RegionSprite(TextureRegion region) {
		super(region);
	}

}
