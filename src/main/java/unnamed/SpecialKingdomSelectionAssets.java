/*
 * Same screen assets for the special kingdoms. It swaps in its own atlas path and repeats the
 * parent's region lookups, adding a background region and building buttons for kingdoms 11 to 14
 * instead of 1 to 10.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.IntMap;

public class SpecialKingdomSelectionAssets extends KingdomSelectionAssets {

	public SpecialKingdomSelectionAssets(I18nAssets assets) {
		super(assets);
	}

	@Override
	protected String getAtlasPath() {
		return "specialKingdomSelectionScreen/pack.atlas";
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {

		// The path here is written out rather than taken from getAtlasPath, so it must stay equal
		// to that method's value, which the inherited preloadAssets uses for the load.
		TextureAtlas pack = assetManager.get(GameConfig.getPackerPath("specialKingdomSelectionScreen/pack.atlas"), TextureAtlas.class);
		
		frame = pack.findRegion("unlock-back");
		button = pack.findRegion("worldSelector-bar");
		icon = pack.findRegion("worldSelector-bar-spot");
		highlight = pack.findRegion("kingdomButtonBorderLocked");
		
		setUnlockButton(pack.findRegion("unlock-btn"));
		setUnlockStars(pack.findRegion("unlock-btn-stars"));
		setUnlockClose(pack.findRegion("unlock-btn-close"));
		unlockKingdomButton =	pack.findRegion("unlockKingdomBtn");
		
		banner = pack.findRegion("buyFullVersionPopupBkg");
		arrow = pack.findRegion("buyFullVersionPopupButton");
		badge = pack.findRegion("buyFullVersionPopupUnlockButton");
		
		backgroundRegion = pack.findRegion("background");
		
		levels = new IntMap<LevelButton>();
		// Keys match kingdom numbers: i = 12 looks up "k12z" and "k12-gem" and stores the button
		// under key 12.
		for (int i = 11; i <= 14; i++) {
			levels.put(i, new LockedLevelButton(pack.findRegion("k"+i+"z"),highlight, unlockKingdomButton,pack.findRegion("k"+i+"-gem"),i));
		}
	}
}
