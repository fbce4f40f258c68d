/*
 * Loads the kingdom-selection screen art from one atlas and builds a locked level button per
 * kingdom. preloadAssets and afterloadAssets both take the path from getAtlasPath, so a subclass
 * that overrides it changes which atlas is queued and read. afterloadAssets fills inherited fields
 * such as frame, highlight, banner and levels, as well as the unlock regions kept here. The group
 * asks to be unloaded right after use.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.IntMap;

public class KingdomSelectionAssets extends GameAssetGroup {
	
	/* Others Textures */
	public TextureAtlas.AtlasRegion					unlockKingdomButton;
	public TextureAtlas.AtlasRegion					backgroundRegion;
	private TextureAtlas.AtlasRegion				unlockButtonRegion;
	private TextureAtlas.AtlasRegion				unlockStarsRegion;
	private TextureAtlas.AtlasRegion				unlockCloseRegion;
	
	
	
	private I18nAssets assets;	

	public KingdomSelectionAssets(I18nAssets assets) {
		this.assets = assets;
	}

	@Override
	protected void preloadAssets(AssetManager assetManager) {
		assetManager.load(GameConfig.getPackerPath(getAtlasPath()), TextureAtlas.class);
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {

		TextureAtlas pack = assetManager.get(GameConfig.getPackerPath(getAtlasPath()), TextureAtlas.class);
		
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
		
		// highlight and unlockKingdomButton must be set before this loop, since every button
		// receives them. For i = 3 the button uses "k3z" and "k3-gem" and is stored under key 3,
		// so keys run 1 to 10.
		levels = new IntMap<LevelButton>();
		for (int i = 1; i <= 10; i++) {
			levels.put(i, new LockedLevelButton(pack.findRegion("k"+i+"z"),highlight, unlockKingdomButton,pack.findRegion("k"+i+"-gem"),i));
		}
	}

	protected String getAtlasPath() {
		return "kingdomSelectionScreen/pack.atlas";
	}

	@Override
	public UnloadPolicy getUnloadPolicy() {
		return UnloadPolicy.IMMEDIATE_AFTER_USE;
	}

	public TextureAtlas.AtlasRegion getUnlockStars() {
		return unlockStarsRegion;
	}

	public void setUnlockStars(TextureAtlas.AtlasRegion unlockStars) {
		this.unlockStarsRegion = unlockStars;
	}

	public TextureAtlas.AtlasRegion getUnlockClose() {
		return unlockCloseRegion;
	}

	public void setUnlockClose(TextureAtlas.AtlasRegion unlockClose) {
		this.unlockCloseRegion = unlockClose;
	}

	public TextureAtlas.AtlasRegion getUnlockButton() {
		return unlockButtonRegion;
	}

	public void setUnlockButton(TextureAtlas.AtlasRegion unlockButton) {
		this.unlockButtonRegion = unlockButton;
	}
}
