/*
 * Loads the end-of-world atlas and builds the crown region, ten numbered jewel regions, a one-shot
 * crown explosion animation and a button labelled with the localized "continue" text.
 * preloadAssets queues the atlas and afterloadAssets fetches it with the same path, so the two
 * paths must stay identical. The group is released right after use.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.IntMap;

public class EndWorldAssets extends BaseAssetGroup {

	@Override
	public UnloadPolicy getUnloadPolicy() {

		return UnloadPolicy.IMMEDIATE_AFTER_USE;
	}

	public AtlasRegion crownRegion;
	public AtlasRegion newGemBackRegion;
	public TextLabel2 newGemButton;

	private I18nAssets owner;
	private IntMap<AtlasRegion> jewelRegions;
	/**
	 * Stays null until afterloadAssets has run; after that, keys 1 to 10 are filled.
	 */
	public IntMap<AtlasRegion> getJewelRegions() {

		return jewelRegions;
	}

	private ScaledAnimation crownExplosion;
	public ScaledAnimation getCrownExplosion() {

		return crownExplosion;
	}

	public EndWorldAssets(I18nAssets owner) {
		this.owner = owner;
	}

	@Override
	protected void preloadAssets(AssetManager assetManager) {

		assetManager.load(
				GameConfig.getPackerPath("kingdom/end/pack.atlas"),
				TextureAtlas.class);
	}

	@Override
	protected void afterloadAssets(AssetManager assetManager) {

		TextureAtlas atlas = assetManager.get(
				GameConfig.getPackerPath("kingdom/end/pack.atlas"),
				TextureAtlas.class);

		crownRegion = atlas.findRegion("crown");
		newGemBackRegion = atlas.findRegion("newGem-back");

		jewelRegions = new IntMap<AtlasRegion>();
		for (int i = 1; i <= 10; i++) {
			// For example, i = 7 looks up "crown-jewell-7z"; TextureAtlas.findRegion yields null
			// for a missing name, and that null is stored.
			jewelRegions.put(i, atlas.findRegion("crown-jewell-" + i + "z"));
		}
		crownExplosion = new ScaledAnimation(atlas.findRegions("crownExplotion"));
		// Plays once and stops instead of repeating.
		crownExplosion.setLooping(false);

		// Reads strings and font from the CandyAssets singleton at this moment, so those must
		// already be set when this group finishes loading.
		newGemButton = new TextLabel2(atlas.findRegion("newGem-btn"), CandyAssets.getInstance().strings.getProperty("continue"), CandyAssets.getInstance().font, -10);

	}

}
