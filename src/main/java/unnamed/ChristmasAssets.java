/*
 * Holiday variant of the level art. getAtlasPath names the Christmas atlas, and afterloadAssets
 * resolves that path through GameConfig.getPackerPath, fetches the loaded atlas and fills the
 * inherited region and animation fields.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ChristmasAssets extends AtlasAssetGroup {

	public ChristmasAssets(I18nAssets assets) {
		super(assets);
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {
		TextureAtlas pack = assetManager.get(GameConfig.getPackerPath(getAtlasPath()), TextureAtlas.class);
		levelButtonRegion = pack.findRegion("level-button");
		cannonRegion = pack.findRegion("cannon");
		cannonShootAnim = new ScaledAnimation(pack.findRegions("cannonShoot"));
		witchAnim = new SpriteWidget(pack.findRegion("king"));
		// The holiday atlas has no honeycomb or gum of its own: it keeps the common kingdom ones.
		honeycombRegion = CandyAssets.getInstance().regionCache.getRegion(13, 21);
		// With type 21 or 26, both above 6, RegionCache.getRegion reads the premium map first when
		// level type 13 is a bonus level and the regular map otherwise, and yields null if nothing
		// was put.
		gumRegion = CandyAssets.getInstance().regionCache.getRegion(13, 26);
		youLoseRegion = pack.findRegion("youLose");
		levelCompletedBackRegion = pack.findRegion("levelCompleted-back");
	}

	@Override
	protected String getAtlasPath() {
		return "christmas/pack.atlas";
	}	
}
