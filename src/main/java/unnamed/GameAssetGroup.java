/*
 * An asset group that exposes shared atlas regions and level buttons as public fields; subclasses
 * still supply the preload and afterload steps.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.IntMap;

public abstract class GameAssetGroup extends BaseAssetGroup {
	public AtlasRegion background;
	public AtlasRegion button;
	public AtlasRegion icon;
	public AtlasRegion frame;
	public AtlasRegion highlight;
	public IntMap<LevelButton> levels;
	public AtlasRegion banner;
	public AtlasRegion arrow;
	public AtlasRegion badge;
}
