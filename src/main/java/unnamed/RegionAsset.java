/*
 * An asset item that exposes one public atlas region; subclasses supply both loading phases.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public abstract class RegionAsset implements AssetGroupItem {
	public AtlasRegion region;
}
