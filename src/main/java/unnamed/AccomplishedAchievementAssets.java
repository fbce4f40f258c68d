/*
 * Holds the art for the accomplished-achievement view, all taken from one atlas. preloadAssets
 * queues the atlas with the AssetManager. afterloadAssets needs that load to have finished: it
 * resolves the share button, the background and 27 numbered regions. The getters then expose them.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.IntMap;

public class AccomplishedAchievementAssets extends BaseAssetGroup {

	private BoundedSprite	shareButton;
	private AtlasRegion		background;
	private IntMap<AtlasRegion>	numberedRegions;
	private final I18nAssets	i18nAssets;

	public AccomplishedAchievementAssets(I18nAssets assets) {
		i18nAssets = assets;
	}

	public BoundedSprite getShareButton() {
		return shareButton;
	}

	public AtlasRegion getBackground() {
		return background;
	}

	public IntMap<AtlasRegion> getNumberedRegions() {
		return numberedRegions;
	}

	@Override
	protected void preloadAssets(AssetManager assetManager) {
		assetManager.load(GameConfig.getPackerPath("achievement/accomplished/pack.atlas"), TextureAtlas.class);		
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {
		TextureAtlas pack = assetManager.get(GameConfig.getPackerPath("achievement/accomplished/pack.atlas"), TextureAtlas.class);
		shareButton = new BoundedSprite(pack.findRegion("accomplished-achievement-btn-fb-share"));
		// On small-scale screens the share button is shifted by (0, 230); on every other scale it
		// keeps its default offset.
		if (GameSettings.isSmallScale()) {
			shareButton.setOffset(0, 230);
		}
		background = pack.findRegion("accomplished-achievement-background");
		numberedRegions = new IntMap<AtlasRegion>();
		// Keys run 1 to 27 and match the region names, so i = 5 stores
		// "accomplished-achievement-5z" under key 5; a name missing from the atlas stores null.
		for (int i = 1; i <= 27; i++) {
			numberedRegions.put(i, pack.findRegion("accomplished-achievement-" + i + "z"));
		}
	}	

	@Override
	public UnloadPolicy getUnloadPolicy() {
		return UnloadPolicy.NEVER;
	}
}
